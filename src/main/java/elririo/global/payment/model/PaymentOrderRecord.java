/*
 * Order reply of ten strings; several getters read fields under other names, and the return code,
 * business reference, service fee and summary are set only.
 */
package elririo.global.payment.model;

public final class PaymentOrderRecord{

	private String orderNo;
	private String finishTime;
	private String retCode;
	private String retMsg;
	private String busiRefNo;
	private String amount;
	private String balance;
	private String serviceFee;
	private String summary;
	private String payRefNo;

	/**
	 * getTradeNo returns payRefNo, the value given to setPayRefNo.
	 */
	public final String getTradeNo(){return payRefNo;}
	public final void setPayRefNo(String _payRefNo_){this.payRefNo=_payRefNo_;}
	/**
	 * getWaterNo returns orderNo, and getTradeTime below returns finishTime.
	 */
	public final String getWaterNo(){return orderNo;}
	public final void setOrderNo(String _orderNo_){this.orderNo=_orderNo_;}
	public final String getTradeTime(){return finishTime;}
	public final void setFinishTime(String _finishTime_){this.finishTime=_finishTime_;}
	public final void setRetCode(String _retCode_){this.retCode=_retCode_;}
	/**
	 * getErrorMsg returns retMsg; retCode has no getter, so callers see the message but not the
	 * code.
	 */
	public final String getErrorMsg(){return retMsg;}
	public final void setRetMsg(String _retMsg_){this.retMsg=_retMsg_;}
	/**
	 * getTotal returns amount as a string; no numeric parsing happens here.
	 */
	public final String getTotal(){return amount;}
	public final void setBusiRefNo(String _busiRefNo_){this.busiRefNo=_busiRefNo_;}
	public final void setAmount(String _amount_){this.amount=_amount_;}
	public final String getBalance(){return balance;}
	public final void setBalance(String _balance_){this.balance=_balance_;}
	public final void setServiceFee(String _serviceFee_){this.serviceFee=_serviceFee_;}
	public final void setSummary(String _summary_){this.summary=_summary_;}


}
