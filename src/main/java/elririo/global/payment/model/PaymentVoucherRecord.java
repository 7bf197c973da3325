/*
 * Reply record with a rate fee; getFee returns rateFee, while getCode and getMessage return the
 * result and the error message.
 */
package elririo.global.payment.model;

public final class PaymentVoucherRecord{

	private String packId;
	private String result;
	private String errMsg;
	private String termNo;
	private String rateFee;
	private String mac;

	public final String getFee(){return rateFee;}
	public final void setTermNo(String _termNo_){this.termNo=_termNo_;}
	public final void setRateFee(String _rateFee_){this.rateFee=_rateFee_;}
	/**
	 * The MAC is stored as given; like the terminal number and pack id, it has no getter.
	 */
	public final void setMac(String _mac_){this.mac=_mac_;}
	public final void setPackId(String _packId_){this.packId=_packId_;}
	public final String getCode(){return result;}
	public final void setResult(String _result_){this.result=_result_;}
	public final String getMessage(){return errMsg;}
	public final void setErrMsg(String _errMsg_){this.errMsg=_errMsg_;}


}
