package elririo.global.payment.model;

/**
 * Reply of loginIn (parse.LoginParser). Fields the reply does not carry stay null.
 */
public final class CardInfoResult {

	private String cardNo;
	private String accType;
	private String interfaceCode;
	private String respTime;
	private String returnDesc;
	private String storeId;
	private String userNo;
	private String terminalPassword;
	private String terminalNo;
	private String userName;
	private String checkState;
	private String realnameStatus;
	private String returnCode;
	private String productCode;
	private String accountId;
	private String accountKey;

	/**
	 * Getter names differ from the reply fields: getAccountNo reads cardNo, getPayerName accType,
	 * getResultMessage returnDesc, getMerchantNo storeId, getMchId userNo.
	 */
	public final String getAccountNo() {
		return cardNo;
	}

	public final void setCardNo(String s) {
		cardNo = s;
	}

	public final String getPayerName() {
		return accType;
	}

	public final void setAccType(String s) {
		accType = s;
	}

	public final void setInterfaceCode(String s) {
		interfaceCode = s;
	}

	public final void setRespTime(String s) {
		respTime = s;
	}

	public final String getResultMessage() {
		return returnDesc;
	}

	public final void setReturnDesc(String s) {
		returnDesc = s;
	}

	public final String getMerchantNo() {
		return storeId;
	}

	public final void setStoreId(String s) {
		storeId = s;
	}

	public final String getMchId() {
		return userNo;
	}

	public final void setUserNo(String s) {
		userNo = s;
	}

	/**
	 * interfaceCode, respTime, terminalPassword, terminalNo and checkState have setters only; no
	 * getter here reads them back.
	 */
	public final void setTerminalPassword(String s) {
		terminalPassword = s;
	}

	public final void setTerminalNo(String s) {
		terminalNo = s;
	}

	public final String getName() {
		return userName;
	}

	public final void setUserName(String s) {
		userName = s;
	}

	public final void setCheckState(String s) {
		checkState = s;
	}

	/**
	 * Returns realnameStatus as set through setRealnameStatus.
	 */
	public final String getAuthResult() {
		return realnameStatus;
	}

	public final void setRealnameStatus(String s) {
		realnameStatus = s;
	}

	public final String getResultCode() {
		return returnCode;
	}

	public final void setReturnCode(String s) {
		returnCode = s;
	}

	/**
	 * productCode, accountId and accountKey have no setter in this class, so nothing here gives
	 * them a value and they read null.
	 */
	public final String getProductCode() {
		return productCode;
	}

	public final String getAccountId() {
		return accountId;
	}

	public final String getAccountKey() {
		return accountKey;
	}

}
