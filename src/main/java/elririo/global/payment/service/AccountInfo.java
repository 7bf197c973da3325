package elririo.global.payment.service;

/**
 * 可绑定的银行(银行代码、名称、账户类型)
 */
public final class AccountInfo {

	private final String accountId;

	private final String accountName;

	private final String accountType;

	/**
	 * All three values are fixed at construction: bank code, bank name and account type code.
	 */
	public AccountInfo(String accountId, String accountName, String accountType) {
		this.accountId = accountId;
		this.accountName = accountName;
		this.accountType = accountType;
	}

	public final String getAccountId() {
		return accountId;
	}

	public final String getAccountName() {
		return accountName;
	}

	public final String getAccountType() {
		return accountType;
	}
}
