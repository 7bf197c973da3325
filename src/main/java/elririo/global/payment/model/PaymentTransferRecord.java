package elririo.global.payment.model;

/**
 * Transfer between from and to references. The amount can be set but has no getter.
 */
public final class PaymentTransferRecord{

	private String from;
	private String to;
	private String amount;
	private String currency;
	private String reference;

	public final String getFrom(){return from;}
	public final void setFrom(String _from_){this.from=_from_;}
	public final String getTo(){return to;}
	public final void setTo(String _to_){this.to=_to_;}
	public final String getCurrency(){return currency;}
	public final void setAmount(String _amount_){this.amount=_amount_;}
	public final String getReference(){return reference;}
	public final void setCurrency(String _currency_){this.currency=_currency_;}
	public final void setReference(String _reference_){this.reference=_reference_;}


}
