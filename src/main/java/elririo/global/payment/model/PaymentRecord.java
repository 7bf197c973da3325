/*
 * Record of four strings plus a certificate and a signed request, where each setter stores into a
 * field whose name differs from the setter's.
 */
package elririo.global.payment.model;

public final class PaymentRecord{

	private String merchantId;
	private String transactionId;
	private String currency;
	private CertInfo certificate;
	private SignedRequest signature;
	private String note;

	/**
	 * getCode returns transactionId, which setResult fills; getMessage returns currency, which
	 * setErrMsg fills.
	 */
	public final String getCode(){return transactionId;}
	/**
	 * setAccount stores the signed request that getSignedRequest later returns.
	 */
	public final void setAccount(SignedRequest _signature_){this.signature=_signature_;}
	public final void setCertInfo(CertInfo _certificate_){this.certificate=_certificate_;}
	/**
	 * setPackId fills merchantId and setMac fills note; neither field has a getter.
	 */
	public final void setPackId(String _merchantId_){this.merchantId=_merchantId_;}
	public final String getMessage(){return currency;}
	public final void setResult(String _transactionId_){this.transactionId=_transactionId_;}
	public final SignedRequest getSignedRequest(){return signature;}
	public final void setErrMsg(String _currency_){this.currency=_currency_;}
	public final CertInfo getCertInfo(){return certificate;}
	public final void setMac(String _note_){this.note=_note_;}


}
