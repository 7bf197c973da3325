/*
 * Reply record of four strings: the reply code, its description and the order info can be read
 * back, while the reply time is set only.
 */
package elririo.global.payment.model;

public final class PaymentBankRecord{

	private String respCode;
	private String respDesc;
	private String respTime;
	private String orderInfo;

	/**
	 * getStatus returns orderInfo, the value given to setOrderInfo; there is no separate status
	 * field.
	 */
	public final String getStatus(){return orderInfo;}
	public final void setOrderInfo(String _orderInfo_){this.orderInfo=_orderInfo_;}
	public final String getResultCode(){return respCode;}
	public final void setRespCode(String _respCode_){this.respCode=_respCode_;}
	public final String getResultDesc(){return respDesc;}
	public final void setRespDesc(String _respDesc_){this.respDesc=_respDesc_;}
	public final void setRespTime(String _respTime_){this.respTime=_respTime_;}


}
