/*
 * Pairs a ResponseHeader with an OrderData holding the reply's business data. Both references are
 * stored and returned as given and stay null until set.
 */
package elririo.global.payment.model;

/**
 * 普通响应包
 */
public final class ServiceResponse {

	/**
	 * 响应头部
	 */
	private ResponseHeader header;

	/**
	 * 具体业务数据
	 */
	private OrderData orderData;

	public final ResponseHeader getHeader() {
		return header;
	}

	public final void setHeader(final ResponseHeader responseHeader) {
		header = responseHeader;
	}

	public final void setOrderData(final OrderData orderData) {
		this.orderData = orderData;
	}

    public final OrderData getOrderData()
    {
        return orderData;
    }
}
