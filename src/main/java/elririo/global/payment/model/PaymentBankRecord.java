package elririo.global.payment.model;

/**
 * Bank identity; the branch is write-only.
 */
public final class PaymentBankRecord{

	private String name;
	private String code;
	private String branch;
	private String swift;

	public final String getSwift(){return swift;}
	public final void setSwift(String _swift_){this.swift=_swift_;}
	public final String getName(){return name;}
	public final void setName(String _name_){this.name=_name_;}
	public final String getCode(){return code;}
	public final void setCode(String _code_){this.code=_code_;}
	public final void setBranch(String _branch_){this.branch=_branch_;}


}
