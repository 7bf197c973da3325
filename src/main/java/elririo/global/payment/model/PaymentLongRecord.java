/*
 * Holds twenty strings, each with a setter, but only five come back out: title, status, reference,
 * remark and password; the rest are stored and never read through this class.
 */
package elririo.global.payment.model;

public final class PaymentLongRecord{

	private String id;
	private String name;
	private String code;
	private String title;
	private String subject;
	private String body;
	private String summary;
	private String detail;
	private String note;
	private String reference;
	private String tag;
	private String label;
	private String comment;
	private String remark;
	private String owner;
	/**
	 * createdAt and updatedAt are plain strings, so no date format and no order between them is
	 * enforced.
	 */
	private String createdAt;
	private String updatedAt;
	private String version;
	private String signature;
	private String password;

	public final String getTitle(){return title;}
	/**
	 * The signature is stored as given and never checked against the other fields here.
	 */
	public final void setSignature(String _signature_){this.signature=_signature_;}
	public final void setId(String _id_){this.id=_id_;}
	/**
	 * getStatus returns summary, so the status a caller sees is the value given to setSummary;
	 * there is no separate status field.
	 */
	public final String getStatus(){return summary;}
	public final void setName(String _name_){this.name=_name_;}
	public final String getReference(){return reference;}
	public final void setCode(String _code_){this.code=_code_;}
	public final void setTitle(String _title_){this.title=_title_;}
	public final void setSubject(String _subject_){this.subject=_subject_;}
	public final void setBody(String _body_){this.body=_body_;}
	public final void setSummary(String _summary_){this.summary=_summary_;}
	public final void setDetail(String _detail_){this.detail=_detail_;}
	public final void setNote(String _note_){this.note=_note_;}
	public final void setReference(String _reference_){this.reference=_reference_;}
	public final void setLabel(String _label_){this.label=_label_;}
	public final void setComment(String _comment_){this.comment=_comment_;}
	public final void setRemark(String _remark_){this.remark=_remark_;}
	public final String getRemark(){return remark;}
	/**
	 * The password is held as a plain String and returned as stored; nothing here hashes, masks or
	 * clears it.
	 */
	public final String getPassword(){return password;}
	public final void setPassword(String _password_){this.password=_password_;}
	public final void setOwner(String _owner_){this.owner=_owner_;}
	public final void setCreatedAt(String _createdAt_){this.createdAt=_createdAt_;}
	public final void setUpdatedAt(String _updatedAt_){this.updatedAt=_updatedAt_;}
	public final void setVersion(String _version_){this.version=_version_;}
	public final void setTag(String _tag_){this.tag=_tag_;}


}
