package elririo.global.payment.model;

/**
 * Refund tied to an original id. The amount and date are strings that are stored without any
 * check.
 */
public final class PaymentRefundRecord{

	private String id;
	private String originalId;
	private String amount;
	private String reason;
	private String status;
	private String date;
	private String note;

	public final String getAmount(){return amount;}
	public final void setId(String _id_){this.id=_id_;}
	public final String getStatus(){return status;}
	public final void setOriginalId(String _originalId_){this.originalId=_originalId_;}
	public final String getDate(){return date;}
	public final void setAmount(String _amount_){this.amount=_amount_;}
	public final void setReason(String _reason_){this.reason=_reason_;}
	public final void setStatus(String _status_){this.status=_status_;}
	public final void setDate(String _date_){this.date=_date_;}
	public final void setNote(String _note_){this.note=_note_;}


}
