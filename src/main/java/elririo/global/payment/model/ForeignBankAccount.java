package elririo.global.payment.model;

/**
 * A foreign bank account the user transfers to.
 */
public final class ForeignBankAccount {

	private String accountNo;
	private String accountName;
	private String country;
	private String address;
	private String bankName;
	private String proxyBank;
	private String bankCountry;
	private String bankCity;

	public final String getAccountNo() {
		return accountNo;
	}

	public final String getAccountName() {
		return accountName;
	}

	public final String getCountry() {
		return country;
	}

	public final String getAddress() {
		return address;
	}

	public final String getBankName() {
		return bankName;
	}

	public final String getProxyBank() {
		return proxyBank;
	}

	public final String getBankCountry() {
		return bankCountry;
	}

	public final String getBankCity() {
		return bankCity;
	}

}
