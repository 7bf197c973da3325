package elririo.global.payment.model;

/**
 * Header values such as version, code, date and time, all stored as unparsed strings.
 */
public final class PaymentHeaderRecord{

	private String version;
	private String code;
	private String name;
	private String date;
	private String time;
	private String channel;

	public final String getVersion(){return version;}
	public final void setVersion(String _version_){this.version=_version_;}
	public final String getCode(){return code;}
	public final void setCode(String _code_){this.code=_code_;}
	public final void setName(String _name_){this.name=_name_;}
	public final void setDate(String _date_){this.date=_date_;}
	public final void setTime(String _time_){this.time=_time_;}
	public final void setChannel(String _channel_){this.channel=_channel_;}


}
