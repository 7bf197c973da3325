/*
 * Pairs a response header with a list holder; setList stores the holder that getPaymentList later
 * returns, and both start null.
 */
package elririo.global.payment.model;

public final class PaymentListPair{

	private ResponseHeader header;
	private PaymentListHolder list;

	public final ResponseHeader getHeader(){return header;}
	public final void setList(PaymentListHolder _list_){this.list=_list_;}
	public final void setHeader(ResponseHeader _header_){this.header=_header_;}
	public final PaymentListHolder getPaymentList(){return list;}


}
