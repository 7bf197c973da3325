/*
 * Stores one user account's owner, number, type, branch, status, balance, currency and phone
 * number as plain strings. Each field is written by its own setter with no validation, conversion
 * or default, so a field reads null until its setter has run.
 */
package elririo.global.payment.model;

/**
 * 用户账户信息
 */
public final class AccountInfo {

	/**
	 * 账户持有人
	 */
	private String accountOwner;

	/**
	 * 账户号码
	 */
	private String accountNumber;

	/**
	 * 账户类型
	 */
	private String accountType;

	/**
	 * 账户支行
	 */
	private String accountBranch;

	/**
	 * 账户状态
	 */
	private String accountStatus;

	/**
	 * 账户余额
	 */
	private String accountBalance;

	/**
	 * 账户币种
	 */
	private String accountCurrency;

	/**
	 * 手机号码
	 */
	private String phoneNum;

	public final String getAccountOwner()
	{
		return accountOwner;
	}

	public final void setAccountOwner(String s)
	{
		accountOwner = s;
	}

	public final String getAccountNumber()
	{
		return accountNumber;
	}

	public final void setAccountNumber(String s)
	{
		accountNumber = s;
	}

	public final String getAccountType()
	{
		return accountType;
	}

	public final void setAccountType(String s)
	{
		accountType = s;
	}

	public final String getAccountBranch()
	{
		return accountBranch;
	}

	public final void setAccountBranch(String s)
	{
		accountBranch = s;
	}

	/**
	 * The balance comes back exactly as it was set: a string with no numeric parsing, rounding or
	 * currency scaling applied here.
	 */
	public final String getAccountBalance()
	{
		return accountBalance;
	}

	public final void setAccountStatus(String s)
	{
		accountStatus = s;
	}

	public final void setAccountBalance(String s)
	{
		accountBalance = s;
	}

	public final void setAccountCurrency(String s)
	{
		accountCurrency = s;
	}

	/**
	 * The phone number is kept as given, and no format or country code is added.
	 */
	public final String getPhoneNum()
	{
		return phoneNum;
	}

	public final void setPhoneNum(String s)
	{
		phoneNum = s;
	}
}
