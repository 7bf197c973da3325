package elririo.global.payment.model;

/**
 * Card data held as plain strings. The card number, CVV, issuer and token cannot be read back
 * through this class.
 */
public final class PaymentCardRecord{

	private String cardNumber;
	private String cardHolder;
	private String expiry;
	private String cvv;
	private String type;
	private String issuer;
	private String token;

	public final String getCardHolder(){return cardHolder;}
	public final void setToken(String _token_){this.token=_token_;}
	public final String getExpiry(){return expiry;}
	public final void setCardNumber(String _cardNumber_){this.cardNumber=_cardNumber_;}
	public final void setCardHolder(String _cardHolder_){this.cardHolder=_cardHolder_;}
	public final void setExpiry(String _expiry_){this.expiry=_expiry_;}
	public final void setCvv(String _cvv_){this.cvv=_cvv_;}
	public final String getType(){return type;}
	public final void setType(String _type_){this.type=_type_;}
	public final void setIssuer(String _issuer_){this.issuer=_issuer_;}


}
