package elririo.global.payment.model;

/**
 * Localised text entry; the key and locale have setters but no getters.
 */
public final class PaymentTextRecord{

	private String key;
	private String value;
	private String text;
	private String locale;

	public final String getValue(){return value;}
	public final void setKey(String _key_){this.key=_key_;}
	public final String getText(){return text;}
	public final void setValue(String _value_){this.value=_value_;}
	public final void setText(String _text_){this.text=_text_;}
	public final void setLocale(String _locale_){this.locale=_locale_;}


}
