package elririo.global.payment.model;

/**
 * Status fields kept as strings, including the timestamp, so no parsing or validation happens
 * here.
 */
public final class PaymentStatusRecord{

	private String code;
	private String message;
	private String reference;
	private String status;
	private String timestamp;
	private String result;
	private String detail;
	private String extra;

	public final String getStatus(){return status;}
	public final void setCode(String _code_){this.code=_code_;}
	public final String getTimestamp(){return timestamp;}
	public final void setMessage(String _message_){this.message=_message_;}
	public final void setReference(String _reference_){this.reference=_reference_;}
	public final void setStatus(String _status_){this.status=_status_;}
	public final String getResult(){return result;}
	/**
	 * This is the only setter for timestamp, and it is named setTimestampValue, not setTimestamp.
	 * Code that relies on that exact setter name will not find it.
	 */
	public final void setTimestampValue(String _timestamp_){this.timestamp=_timestamp_;}
	public final void setResult(String _result_){this.result=_result_;}
	public final String getDetail(){return detail;}
	public final void setDetail(String _detail_){this.detail=_detail_;}
	public final String getExtra(){return extra;}
	public final void setExtra(String _extra_){this.extra=_extra_;}


}
