/*
 * Holds the request type, response code and description of a reply header; only the response code
 * can be read back, so callers can branch on it alone.
 */
package elririo.global.payment.ui.pay.response;

public final class ResponseHeader {
	private String reqType;
	private String respCode;
	private String respDisc;

	public ResponseHeader() {
	}

	public void setReqType(String reqType) {
		this.reqType = reqType;
	}

	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}

	public void setRespDisc(String respDisc) {
		this.respDisc = respDisc;
	}

	public String getRespCode() {
		return this.respCode;
	}
}
