package elririo.global.payment.model;

/**
 * Seven text fields that are write-only, since no getter exists for any of them. Values are stored
 * exactly as given, including null.
 */
public final class PaymentTextFields{

	private String title;
	private String subtitle;
	private String label;
	private String hint;
	private String value;
	private String footer;
	private String caption;

	public final void setTitle(String _title_){this.title=_title_;}
	public final void setSubtitle(String _subtitle_){this.subtitle=_subtitle_;}
	public final void setLabel(String _label_){this.label=_label_;}
	public final void setHint(String _hint_){this.hint=_hint_;}
	public final void setValue(String _value_){this.value=_value_;}
	public final void setFooter(String _footer_){this.footer=_footer_;}
	public final void setCaption(String _caption_){this.caption=_caption_;}


}
