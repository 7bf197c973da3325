/*
 * Two-string record: setServiceFee fills key, which getKey reads back, and setChannelType fills
 * value, which has no getter.
 */
package elririo.global.payment.model;

public final class PaymentSimpleRecord{

	private String key;
	private String value;

	public final String getKey(){return key;}
	public final void setServiceFee(String _key_){this.key=_key_;}
	public final void setChannelType(String _value_){this.value=_value_;}


}
