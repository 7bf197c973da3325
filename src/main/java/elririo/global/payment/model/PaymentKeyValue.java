/*
 * Key and value string pair whose toString returns only the value.
 */
package elririo.global.payment.model;

public final class PaymentKeyValue{

	private String key="";
	private String value="";

	/**
	 * Both fields start as empty strings here; the two-argument constructor stores whatever it is
	 * given, null included.
	 */
	public PaymentKeyValue(){
		super();
		key="";
		value="";
	}

	public PaymentKeyValue(String _key,String _value){
		super();
		key=_key;
		value=_value;
	}
	public final String getKey(){return key;}
	public final void setKey(String _key_){this.key=_key_;}
	public final String getValue(){return value;}
	public final void setValue(String _value_){this.value=_value_;}

	/**
	 * Returns the value alone, so printing the pair shows no key; a null value yields null.
	 */
	@Override
	public final String toString(){
		return value;
	}

}
