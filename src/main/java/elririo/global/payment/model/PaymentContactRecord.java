package elririo.global.payment.model;

/**
 * Contact details; the name and fax can be set but not read back.
 */
public final class PaymentContactRecord{

	private String name;
	private String email;
	private String phone;
	private String fax;

	public final String getEmail(){return email;}
	public final void setName(String _name_){this.name=_name_;}
	public final String getPhone(){return phone;}
	public final void setEmail(String _email_){this.email=_email_;}
	public final void setPhone(String _phone_){this.phone=_phone_;}
	public final void setFax(String _fax_){this.fax=_fax_;}


}
