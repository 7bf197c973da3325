/*
 * Transfer reply: the reply code and description are readable under their own names, while the
 * reply time is set only.
 */
package elririo.global.payment.model;

public final class PaymentTransferRecord{

	private String respCode;
	private String respDesc;
	private String respTime;
	private String orderNo;
	private String payNo;

	public final String getRespCode(){return respCode;}
	public final void setRespCode(String _respCode_){this.respCode=_respCode_;}
	public final String getRespDesc(){return respDesc;}
	public final void setRespDesc(String _respDesc_){this.respDesc=_respDesc_;}
	/**
	 * getExtra returns orderNo and getTradeNo returns payNo, the values given to setOrderNo and
	 * setPayNo.
	 */
	public final String getExtra(){return orderNo;}
	public final void setRespTime(String _respTime_){this.respTime=_respTime_;}
	public final String getTradeNo(){return payNo;}
	public final void setOrderNo(String _orderNo_){this.orderNo=_orderNo_;}
	public final void setPayNo(String _payNo_){this.payNo=_payNo_;}


}
