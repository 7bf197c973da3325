package elririo.global.payment.model;

/**
 * Notice in which only the title and body can be read back.
 */
public final class PaymentNoticeRecord{

	private String noticeId;
	private String title;
	private String body;
	private String level;
	private String code;

	public final String getTitle(){return title;}
	public final void setLevel(String _level_){this.level=_level_;}
	public final void setCode(String _code_){this.code=_code_;}
	public final String getBody(){return body;}
	public final void setNoticeId(String _noticeId_){this.noticeId=_noticeId_;}
	public final void setTitle(String _title_){this.title=_title_;}
	public final void setBody(String _body_){this.body=_body_;}


}
