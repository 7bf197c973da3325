/*
 * Keeps one contact's name, email, phone, address, city, country and postcode as strings, under
 * accessors named for other data. setPackId writes contactName, setResult and getCode use
 * contactEmail, setErrMsg and getMessage use contactPhone, and setCardNo and getCardNo use
 * contactAddress. setUserNo, setCvc2 and setMac write the city, country and postcode.
 */
package elririo.global.payment.model;

/**
 * 联系信息
 */
public final class ContactInfo {

	private String contactName;

	private String contactEmail;

	private String contactPhone;

	private String contactAddress;

	private String contactCity;

	private String contactCountry;

	private String contactZip;

	public final String getMessage()
	{
		return contactPhone;
	}

	public final void setPackId(String s)
	{
		contactName = s;
	}

	public final String getCode()
	{
		return contactEmail;
	}

	public final void setErrMsg(String s)
	{
		contactPhone = s;
	}

	public final String getCardNo()
	{
		return contactAddress;
	}

	public final void setResult(String s)
	{
        contactEmail = s;
	}

	public final void setCardNo(String s)
	{
		contactAddress = s;
	}

	public final void setUserNo(String s)
	{
		contactCity = s;
	}

	public final void setCvc2(String s)
	{
		contactCountry = s;
	}

	public final void setMac(String s)
	{
		contactZip = s;
	}
}
