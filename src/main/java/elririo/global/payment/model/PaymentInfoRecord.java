package elririo.global.payment.model;

/**
 * Descriptive record in which only title and version can be read back. The other fields are
 * write-only.
 */
public final class PaymentInfoRecord{

	private String id;
	private String title;
	private String code;
	private String description;
	private String category;
	private String label;
	private String value;
	private String status;
	private String version;

	public final String getTitle(){return title;}
	public final void setId(String _id_){this.id=_id_;}
	public final String getVersion(){return version;}
	public final void setTitle(String _title_){this.title=_title_;}
	public final void setCode(String _code_){this.code=_code_;}
	public final void setDescription(String _description_){this.description=_description_;}
	public final void setCategory(String _category_){this.category=_category_;}
	public final void setLabel(String _label_){this.label=_label_;}
	public final void setValue(String _value_){this.value=_value_;}
	public final void setStatus(String _status_){this.status=_status_;}
	public final void setVersion(String _version_){this.version=_version_;}


}
