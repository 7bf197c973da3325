package elririo.global.payment.model;

/**
 * 联系信息
 */
public final class ContactInfo {

	/**
	 * Contact fields are stored as given, with no format checks on email, phone or postcode.
	 */
	private String contactName;

	private String contactEmail;

	private String contactPhone;

	private String contactAddress;

	private String contactCity;

	private String contactCountry;

	private String contactZip;

	/**
	 * Plain accessors with no validation.
	 */
	public final String getContactPhone()
	{
		return contactPhone;
	}

	public final void setContactName(String s)
	{
		contactName = s;
	}

	public final String getContactEmail()
	{
		return contactEmail;
	}

	public final void setContactPhone(String s)
	{
		contactPhone = s;
	}

	public final String getContactAddress()
	{
		return contactAddress;
	}

	public final void setContactEmail(String s)
	{
        contactEmail = s;
	}

	public final void setContactAddress(String s)
	{
		contactAddress = s;
	}

	public final void setContactCity(String s)
	{
		contactCity = s;
	}

	public final void setContactCountry(String s)
	{
		contactCountry = s;
	}

	public final void setContactZip(String s)
	{
		contactZip = s;
	}
}
