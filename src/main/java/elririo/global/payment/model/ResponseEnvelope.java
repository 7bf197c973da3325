/*
 * Pairs a ResponseHeader with the reply body as an unparsed string. setDataBody stores the body
 * and getHeader returns the header as set.
 */
package elririo.global.payment.model;

/**
 * 正常响应包
 */
public final class ResponseEnvelope {

	/**
	 * 响应头部
	 */
	private ResponseHeader header;

    /**
     * 响应体数据
     */
    private String body;

	public final ResponseHeader getHeader() {
		return header;
	}

	public final void setHeader(final ResponseHeader responseHeader) {
		header = responseHeader;
	}

	public final void setDataBody(final String s) {
		body = s;
	}
}
