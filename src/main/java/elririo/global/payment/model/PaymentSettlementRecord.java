package elririo.global.payment.model;

/**
 * Settlement record in which status and date are readable. The amount, reason, settlement id and
 * batch id are write-only.
 */
public final class PaymentSettlementRecord{

	private String settlementId;
	private String batchId;
	private String date;
	private String amount;
	private String status;
	private String reason;

	public final String getStatus(){return status;}
	public final void setAmount(String _amount_){this.amount=_amount_;}
	public final void setReason(String _reason_){this.reason=_reason_;}
	public final void setStatus(String _status_){this.status=_status_;}
	public final void setSettlementId(String _settlementId_){this.settlementId=_settlementId_;}
	public final void setBatchId(String _batchId_){this.batchId=_batchId_;}
	public final void setDate(String _date_){this.date=_date_;}
	public final String getDate(){return date;}


}
