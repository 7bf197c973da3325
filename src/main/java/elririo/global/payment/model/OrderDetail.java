/*
 * Holds one product line's codes, names, URLs, category, description, price, quantity, amounts and
 * note as plain strings, with no arithmetic between them. Most accessors are named after the data
 * they exchange rather than the field they touch. Each getter reads the field written by the
 * setter of the same name, so pairs must be kept together when fields move.
 */
package elririo.global.payment.model;

/**
 * 商品信息
 */
public final class OrderDetail
{

    private String productCode;

    private String productName;

    private String productUrl;

    private String imageUrl;

    private String itemCode;

    private String itemName;

    private String category;

    private String description;

    private String unitPrice;

    private String quantity;

    private String amount;

    private String discount;

    private String tax;

    private String shipping;

    private String total;

    private String note;

    /**
     * getContactPhone and setContactPhone hold description.
     */
    public final String getContactPhone()
    {
        return description;
    }

    public final void setContactPhone(String s)
    {
        description = s;
    }

    public final String getName()
    {
        return productName;
    }

    public final void setName(String s)
    {
        productName = s;
    }

    /**
     * getExpiry and setExpiry hold productUrl, getCvv and setCvv hold imageUrl, and setAccount and
     * getAccount hold productCode.
     */
    public final String getExpiry()
    {
        return productUrl;
    }

    public final void setAccount(String s)
    {
        productCode = s;
    }

    public final String getCvv()
    {
        return imageUrl;
    }

	public final void setExpiry(String s)
	{
		productUrl = s;
	}

	/**
	 * getCardNo and setCardNo hold itemCode, and setTrueName and getTrueName hold itemName.
	 */
	public final String getCardNo()
	{
		return itemCode;
	}

	public final void setCvv(String s)
	{
		imageUrl = s;
	}

	/**
	 * getSingleLimit and setSingleLimit hold quantity, getBalance and setBalance hold amount, and
	 * setAccountType and getAccountType hold category.
	 */
	public final String getSingleLimit()
	{
		return quantity;
	}

	public final void setAccountType(String s)
	{
		category = s;
	}

	public final String getBalance()
	{
		return amount;
	}

	public final void setCardNo(String s)
	{
		itemCode = s;
	}

    /**
     * getRegId and setRegId hold discount, getQuotaAmount and setQuotaAmount hold total, and
     * getAuthStatus and setAuthStatus hold note.
     */
    public final String getRegId()
    {
        return discount;
    }

	public final void setTrueName(String s)
	{
		itemName = s;
	}

    public final String getTax()
    {
        return tax;
    }

	public final void setSingleLimit(String s)
	{
		quantity = s;
	}

    public final String getShipping()
    {
        return shipping;
    }

	/**
	 * setPhoneNum and getPhoneNum hold unitPrice; tax and shipping are the only fields whose
	 * accessors share their names.
	 */
	public final void setPhoneNum(String s)
	{
		unitPrice = s;
	}

    public final String getQuotaAmount()
    {
        return total;
    }

	public final void setBalance(String s)
	{
		amount = s;
	}

    public final String getAuthStatus()
    {
        return note;
    }

    public final void setRegId(String s)
    {
        discount = s;
    }

    public final void setTax(String s)
    {
        tax = s;
    }

    public final void setShipping(String s)
    {
        shipping = s;
    }

    public final void setQuotaAmount(String s)
    {
        total = s;
    }

    public final void setAuthStatus(String s)
    {
        note = s;
    }
    public final String getTrueName()
    {
        return itemName;
    }
    public final String getAccount()
    {
        return productCode;
    }
    public final String getAccountType()
    {
        return category;
    }
    public final String getPhoneNum()
    {
        return unitPrice;
    }
}
