/*
 * Holds one payment order reply as strings: code, description, amount, card number, pay time,
 * status, remark, server, an extra value and an order id. Order id, code, description, amount,
 * remark and extra can be read back. Card number, status, pay time and server can only be set.
 * orderId has no setter here.
 */
package elririo.global.payment.ui.pay.response;

public final class PayOrderInfo {
	private String cardNo;
	private String orderId;
	private String amount;
	private String extra;
	private String payTime;
	private String respCode;
	private String respDisc;
	private String remark;
	private String server;
	private String status;

	public PayOrderInfo() {
	}

	public String getOrderId() {
		return orderId;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public String getRespCode() {
		return respCode;
	}

	public void setRespDisc(String respDisc) {
		this.respDisc = respDisc;
	}

	public String getRespDisc() {
		return respDisc;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmount() {
		return amount;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getExtra() {
		return extra;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
