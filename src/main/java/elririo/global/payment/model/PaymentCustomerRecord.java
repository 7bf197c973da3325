package elririo.global.payment.model;

/**
 * Customer fields in which only the first and last names are readable. The address is one string,
 * not a structured record.
 */
public final class PaymentCustomerRecord{

	private String id;
	private String firstName;
	private String lastName;
	private String email;
	private String phone;
	private String address;
	private String company;

	public final String getFirstName(){return firstName;}
	public final void setCompany(String _company_){this.company=_company_;}
	public final String getLastName(){return lastName;}
	public final void setId(String _id_){this.id=_id_;}
	public final void setFirstName(String _firstName_){this.firstName=_firstName_;}
	public final void setLastName(String _lastName_){this.lastName=_lastName_;}
	public final void setEmail(String _email_){this.email=_email_;}
	public final void setPhone(String _phone_){this.phone=_phone_;}
	public final void setAddress(String _address_){this.address=_address_;}


}
