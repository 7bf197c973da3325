package elririo.global.payment.model;

/**
 * Plain holder for a payment's identifiers, currency and attached certificate and signature
 * objects. Every field starts null and setters store whatever they receive, with no checks.
 */
public final class PaymentRecord{

	private String merchantId;
	private String transactionId;
	private String currency;
	private CertificateInfo certificate;
	private SignatureInfo signature;
	private String note;

	public final String getTransactionId(){return transactionId;}
	public final void setSignature(SignatureInfo _signature_){this.signature=_signature_;}
	public final void setCertificate(CertificateInfo _certificate_){this.certificate=_certificate_;}
	public final void setMerchantId(String _merchantId_){this.merchantId=_merchantId_;}
	public final String getCurrency(){return currency;}
	public final void setTransactionId(String _transactionId_){this.transactionId=_transactionId_;}
	public final SignatureInfo getSignature(){return signature;}
	public final void setCurrency(String _currency_){this.currency=_currency_;}
	public final CertificateInfo getCertificate(){return certificate;}
	/**
	 * The note can only be written here; no getter reads it back.
	 */
	public final void setNote(String _note_){this.note=_note_;}


}
