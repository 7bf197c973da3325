/*
 * Pairs a response header with a simple record; setBody stores the record that getRecord returns,
 * and both start null.
 */
package elririo.global.payment.model;

public final class PaymentSimplePair{

	private ResponseHeader header;
	private PaymentSimpleRecord record;

	public final ResponseHeader getHeader(){return header;}
	public final void setBody(PaymentSimpleRecord _record_){this.record=_record_;}
	public final void setHeader(ResponseHeader _header_){this.header=_header_;}
	public final PaymentSimpleRecord getRecord(){return record;}


}
