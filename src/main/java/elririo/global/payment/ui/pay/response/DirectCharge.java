/*
 * Result of a direct-charge request, filled by DirectChargeParser with one string per child of the
 * directCharge reply element. Only response code, description, order number, response time and
 * area can be read back. Amount, account, deposit id, sign, server and terminal number are only
 * set.
 */
package elririo.global.payment.ui.pay.response;

public final class DirectCharge {
	private String amount;
	private String area;
	private String account;
	private String depositId;
	private String orderNo;
	private String respCode;
	private String respDisc;
	private String responseTime;
	private String sign;
	private String server;
	private String terminalNo;
	
	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setDepositId(String depositId) {
		this.depositId = depositId;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespDisc(String respDisc) {
		this.respDisc = respDisc;
	}

	public void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}

	public String getRespCode() {
		return respCode;
	}

	public String getRespDisc() {
		return respDisc;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getResponseTime() {
		return responseTime;
	}
	
	/**
	 * Returns the raw text of the reply's area element, or null when parsing never reached it.
	 */
	public String getArea(){
		return area;
	}
	
	
}
