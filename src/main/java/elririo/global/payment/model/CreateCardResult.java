package elririo.global.payment.model;

/**
 * Reply of a card creation (parse.CreateCardParser).
 */
public final class CreateCardResult {

	/**
	 * packId, busiNo and mac are stored but have no getter; only result, errMsg and acctId can be
	 * read back.
	 */
	private String packId;
	private String result;
	private String errMsg;
	private String acctId;
	private String busiNo;
	private String mac;

	public final void setPackId(String s) {
		packId = s;
	}

	public final String getResult() {
		return result;
	}

	public final void setResult(String s) {
		result = s;
	}

	public final String getErrMsg() {
		return errMsg;
	}

	public final void setErrMsg(String s) {
		errMsg = s;
	}

	public final String getAcctId() {
		return acctId;
	}

	public final void setAcctId(String s) {
		acctId = s;
	}

	public final void setBusiNo(String s) {
		busiNo = s;
	}

	public final void setMac(String s) {
		mac = s;
	}

}
