package elririo.global.payment.model;

/**
 * Voucher whose value and expiry are strings that are never parsed. The currency, status and
 * voucher id cannot be read back.
 */
public final class PaymentVoucherRecord{

	private String voucherId;
	private String code;
	private String value;
	private String currency;
	private String expiry;
	private String status;

	public final String getExpiry(){return expiry;}
	public final void setCurrency(String _currency_){this.currency=_currency_;}
	public final void setExpiry(String _expiry_){this.expiry=_expiry_;}
	public final void setStatus(String _status_){this.status=_status_;}
	public final void setVoucherId(String _voucherId_){this.voucherId=_voucherId_;}
	public final String getCode(){return code;}
	public final void setCode(String _code_){this.code=_code_;}
	public final String getValue(){return value;}
	public final void setValue(String _value_){this.value=_value_;}


}
