package elririo.global.payment.model;

/**
 * Reply of a pay-password change (parse.PayPwdModParser).
 */
public final class PasswordChangeResult {

	private String packId;
	private String result;
	private String errMsg;
	private String busiRef;
	private String mac;

	public final void setPackId(String s) {
		packId = s;
	}

	/**
	 * getReturnCode reads result and getErrorMessage reads errMsg; packId, busiRef and mac have no
	 * getter.
	 */
	public final String getReturnCode() {
		return result;
	}

	public final void setResult(String s) {
		result = s;
	}

	public final String getErrorMessage() {
		return errMsg;
	}

	public final void setErrMsg(String s) {
		errMsg = s;
	}

	public final void setBusiRef(String s) {
		busiRef = s;
	}

	public final void setMac(String s) {
		mac = s;
	}

}
