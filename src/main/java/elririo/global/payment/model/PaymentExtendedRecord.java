package elririo.global.payment.model;

/**
 * Amount, fee, tax and total are independent strings. Nothing here computes or checks that the
 * total matches the other parts.
 */
public final class PaymentExtendedRecord{

	private String id;
	private String name;
	private String type;
	private String amount;
	private String currency;
	private String fee;
	private String tax;
	private String total;
	private String note;
	private String channel;
	private String country;

	public final String getName(){return name;}
	public final void setId(String _id_){this.id=_id_;}
	public final void setName(String _name_){this.name=_name_;}
	public final void setType(String _type_){this.type=_type_;}
	/**
	 * Amount comes back as the same text it was given; no numeric conversion is done.
	 */
	public final String getAmount(){return amount;}
	public final void setAmount(String _amount_){this.amount=_amount_;}
	public final String getCurrency(){return currency;}
	public final void setCurrency(String _currency_){this.currency=_currency_;}
	public final void setFee(String _fee_){this.fee=_fee_;}
	public final void setTax(String _tax_){this.tax=_tax_;}
	public final void setTotal(String _total_){this.total=_total_;}
	public final void setNote(String _note_){this.note=_note_;}
	public final void setChannel(String _channel_){this.channel=_channel_;}
	public final void setCountry(String _country_){this.country=_country_;}


}
