package elririo.global.payment.model;

/**
 * Receipt amount and currency are readable; the receipt id, date and note are write-only.
 */
public final class PaymentReceiptRecord{

	private String receiptId;
	private String amount;
	private String currency;
	private String date;
	private String note;

	public final String getAmount(){return amount;}
	public final void setDate(String _date_){this.date=_date_;}
	public final void setNote(String _note_){this.note=_note_;}
	public final void setReceiptId(String _receiptId_){this.receiptId=_receiptId_;}
	public final void setAmount(String _amount_){this.amount=_amount_;}
	public final String getCurrency(){return currency;}
	public final void setCurrency(String _currency_){this.currency=_currency_;}


}
