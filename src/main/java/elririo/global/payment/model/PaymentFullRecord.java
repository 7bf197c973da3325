package elririo.global.payment.model;

/**
 * Flat request record holding customer, card, address, URL and signature fields, all as plain
 * strings. Nothing here validates them or ties the signature to the other fields. Reference id,
 * email, amount, currency, description, CVV, the notify and cancel URLs, timestamp and signature
 * can be set but not read back through this class.
 */
public final class PaymentFullRecord{

	private String referenceId;
	private String customerName;
	private String customerEmail;
	private String amount;
	private String currency;
	private String description;
	private String shippingAddress;
	private String billingAddress;
	private String paymentMethod;
	private String cardNumber;
	private String expiry;
	private String cvv;
	private String locale;
	private String callbackUrl;
	private String notifyUrl;
	private String cancelUrl;
	private String timestamp;
	private String signature;

	public final String getCustomerName(){return customerName;}
	public final void setReferenceId(String _referenceId_){this.referenceId=_referenceId_;}
	public final void setCustomerName(String _customerName_){this.customerName=_customerName_;}
	public final void setCustomerEmail(String _customerEmail_){this.customerEmail=_customerEmail_;}
	public final void setAmount(String _amount_){this.amount=_amount_;}
	public final void setCurrency(String _currency_){this.currency=_currency_;}
	public final void setDescription(String _description_){this.description=_description_;}
	public final String getShippingAddress(){return shippingAddress;}
	public final void setShippingAddress(String _shippingAddress_){this.shippingAddress=_shippingAddress_;}
	public final String getBillingAddress(){return billingAddress;}
	public final void setBillingAddress(String _billingAddress_){this.billingAddress=_billingAddress_;}
	public final String getPaymentMethod(){return paymentMethod;}
	public final void setPaymentMethod(String _paymentMethod_){this.paymentMethod=_paymentMethod_;}
	public final String getCardNumber(){return cardNumber;}
	public final void setCardNumber(String _cardNumber_){this.cardNumber=_cardNumber_;}
	public final String getExpiry(){return expiry;}
	public final void setExpiry(String _expiry_){this.expiry=_expiry_;}
	/**
	 * The CVV has a setter only; no getter returns it.
	 */
	public final void setCvv(String _cvv_){this.cvv=_cvv_;}
	public final String getLocale(){return locale;}
	public final void setLocale(String _locale_){this.locale=_locale_;}
	public final String getCallbackUrl(){return callbackUrl;}
	public final void setCallbackUrl(String _callbackUrl_){this.callbackUrl=_callbackUrl_;}
	public final void setNotifyUrl(String _notifyUrl_){this.notifyUrl=_notifyUrl_;}
	public final void setCancelUrl(String _cancelUrl_){this.cancelUrl=_cancelUrl_;}
	public final void setTimestamp(String _timestamp_){this.timestamp=_timestamp_;}
	/**
	 * The signature is stored as given; it is not computed or checked against the other fields
	 * here.
	 */
	public final void setSignature(String _signature_){this.signature=_signature_;}


}
