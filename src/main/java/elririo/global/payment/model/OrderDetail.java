package elririo.global.payment.model;

/**
 * 商品信息
 */
public final class OrderDetail
{

    /**
     * All values, amounts and quantities included, are kept as unparsed strings, so any numeric
     * checks belong to the caller.
     */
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
     * Plain accessors with no validation. A null stays null.
     */
    public final String getDescription()
    {
        return description;
    }

    public final void setDescription(String s)
    {
        description = s;
    }

    public final String getProductName()
    {
        return productName;
    }

    public final void setProductName(String s)
    {
        productName = s;
    }

    public final String getProductUrl()
    {
        return productUrl;
    }

    public final void setProductCode(String s)
    {
        productCode = s;
    }

    public final String getImageUrl()
    {
        return imageUrl;
    }

	public final void setProductUrl(String s)
	{
		productUrl = s;
	}

	public final String getItemCode()
	{
		return itemCode;
	}

	public final void setImageUrl(String s)
	{
		imageUrl = s;
	}

	public final String getQuantity()
	{
		return quantity;
	}

	public final void setCategory(String s)
	{
		category = s;
	}

	public final String getAmount()
	{
		return amount;
	}

	public final void setItemCode(String s)
	{
		itemCode = s;
	}

    public final String getDiscount()
    {
        return discount;
    }

	public final void setItemName(String s)
	{
		itemName = s;
	}

    public final String getTax()
    {
        return tax;
    }

	public final void setQuantity(String s)
	{
		quantity = s;
	}

    public final String getShipping()
    {
        return shipping;
    }

	public final void setUnitPrice(String s)
	{
		unitPrice = s;
	}

    public final String getTotal()
    {
        return total;
    }

	public final void setAmount(String s)
	{
		amount = s;
	}

    public final String getNote()
    {
        return note;
    }

    public final void setDiscount(String s)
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

    public final void setTotal(String s)
    {
        total = s;
    }

    public final void setNote(String s)
    {
        note = s;
    }
}
