/*
 * Pairs a response header with an order record; setOrder and getOrder share the record field, and
 * both fields start null.
 */
package elririo.global.payment.model;

public final class PaymentOrderPair{

	private ResponseHeader header;
	private PaymentOrderRecord record;

	public final ResponseHeader getHeader(){return header;}
	public final void setOrder(PaymentOrderRecord _record_){this.record=_record_;}
	public final void setHeader(ResponseHeader _header_){this.header=_header_;}
	public final PaymentOrderRecord getOrder(){return record;}


}
