package elririo.global.payment.model;

/**
 * dataBody of a payTo/payToBank reply: order, amounts and result.
 */
public final class OrderData {

	/**
	 * Values stay the reply's strings; amount, balance and serviceFee are not parsed or checked as
	 * numbers here.
	 */
	private String orderNo;
	private String finishTime;
	private String retCode;
	private String retMsg;
	private String busiRefNo;
	private String amount;
	private String balance;
	private String serviceFee;
	private String summary;

	public final String getOrderNo() {
		return orderNo;
	}

	public final void setOrderNo(String s) {
		orderNo = s;
	}

	public final String getFinishTime() {
		return finishTime;
	}

	public final void setFinishTime(String s) {
		finishTime = s;
	}

	public final String getRetCode() {
		return retCode;
	}

	public final void setRetCode(String s) {
		retCode = s;
	}

	public final String getRetMsg() {
		return retMsg;
	}

	public final void setRetMsg(String s) {
		retMsg = s;
	}

	public final String getBusiRefNo() {
		return busiRefNo;
	}

	public final void setBusiRefNo(String s) {
		busiRefNo = s;
	}

	public final String getAmount() {
		return amount;
	}

	public final void setAmount(String s) {
		amount = s;
	}

	public final String getBalance() {
		return balance;
	}

	public final void setBalance(String s) {
		balance = s;
	}

	/**
	 * Named getServiceCost but reads serviceFee, which is set through setServiceFee.
	 */
	public final String getServiceCost() {
		return serviceFee;
	}

	public final void setServiceFee(String s) {
		serviceFee = s;
	}

	public final String getSummary() {
		return summary;
	}

	public final void setSummary(String s) {
		summary = s;
	}

}
