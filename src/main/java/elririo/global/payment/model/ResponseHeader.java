package elririo.global.payment.model;

/**
 * Header of a BANK (80xx) reply: transaction code, terminal, merchant, track number, response
 * code and message, signature. Also the header of the Payment*Pair replies.
 */
public final class ResponseHeader {

	/** 交易码 */
	private String tranCode;

	/** 终端号 */
	private String termNo;

	/** 商户号 */
	private String merNo;

	/** 流水号 */
	private String trackNo;

	/** 响应码 */
	private String respCode;

	/** 响应信息 */
	private String respMsg;

	/** 签名 */
	private String sign;

	/**
	 * Values are kept as received; nothing here checks sign against the other fields or interprets
	 * respCode.
	 */
	public final String getTranCode() {
		return tranCode;
	}

	public final void setTranCode(String s) {
		tranCode = s;
	}

	public final String getTermNo() {
		return termNo;
	}

	public final void setTermNo(String s) {
		termNo = s;
	}

	public final String getMerNo() {
		return merNo;
	}

	public final void setMerNo(String s) {
		merNo = s;
	}

	public final String getTrackNo() {
		return trackNo;
	}

	public final void setTrackNo(String s) {
		trackNo = s;
	}

	public final String getRespCode() {
		return respCode;
	}

	public final void setRespCode(String s) {
		respCode = s;
	}

	public final String getRespMsg() {
		return respMsg;
	}

	public final void setRespMsg(String s) {
		respMsg = s;
	}

	public final String getSign() {
		return sign;
	}

	public final void setSign(String s) {
		sign = s;
	}
}
