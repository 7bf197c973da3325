/*
 * Pairs a response header with a status record; setStatus stores the record that getRecord
 * returns, and both start null.
 */
package elririo.global.payment.model;

public final class PaymentStatusPair{

	private ResponseHeader header;
	private PaymentStatusRecord status;

	public final ResponseHeader getHeader(){return header;}
	public final void setStatus(PaymentStatusRecord _status_){this.status=_status_;}
	public final void setHeader(ResponseHeader _header_){this.header=_header_;}
	public final PaymentStatusRecord getRecord(){return status;}


}
