/*
 * Reply header of strings: the reply code and its description are readable, while store number,
 * terminal number, response time and signature are set only.
 */
package elririo.global.payment.model;

public final class PaymentHeaderRecord{

	private String respCode;
	private String respDisc;
	private String storeNo;
	private String terminalNo;
	private String responseTime;
	private String sign;

	public final String getRespCode(){return respCode;}
	public final void setRespCode(String _respCode_){this.respCode=_respCode_;}
	public final String getRespDisc(){return respDisc;}
	public final void setRespDisc(String _respDisc_){this.respDisc=_respDisc_;}
	public final void setStoreNo(String _storeNo_){this.storeNo=_storeNo_;}
	public final void setTerminalNo(String _terminalNo_){this.terminalNo=_terminalNo_;}
	public final void setResponseTime(String _responseTime_){this.responseTime=_responseTime_;}
	/**
	 * The signature is stored as given; nothing here checks it against the other header fields.
	 */
	public final void setSign(String _sign_){this.sign=_sign_;}


}
