/*
 * Pairs a response header with order data; the order can be set, but this class offers no getter
 * for it.
 */
package elririo.global.payment.model;

public final class PaymentLinkPair{

	private ResponseHeader header;
	private OrderData order;

	public final ResponseHeader getHeader(){return header;}
	public final void setHeader(ResponseHeader _header_){this.header=_header_;}
	public final void setOrderData(OrderData _order_){this.order=_order_;}


}
