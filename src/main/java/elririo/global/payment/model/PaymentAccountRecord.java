package elririo.global.payment.model;

/**
 * Bank account details stored as plain strings. Account number, IBAN and holder name are
 * write-only in this class.
 */
public final class PaymentAccountRecord{

	private String accountNumber;
	private String bankCode;
	private String branchCode;
	private String holderName;
	private String iban;
	private String swift;

	public final String getSwift(){return swift;}
	public final void setIban(String _iban_){this.iban=_iban_;}
	public final String getBankCode(){return bankCode;}
	public final void setSwift(String _swift_){this.swift=_swift_;}
	public final String getBranchCode(){return branchCode;}
	public final void setAccountNumber(String _accountNumber_){this.accountNumber=_accountNumber_;}
	public final void setBankCode(String _bankCode_){this.bankCode=_bankCode_;}
	public final void setBranchCode(String _branchCode_){this.branchCode=_branchCode_;}
	public final void setHolderName(String _holderName_){this.holderName=_holderName_;}


}
