/*
 * Pairs a ResponseHeader with the error body as an unparsed string. Both are stored as given, and
 * the header is returned by reference.
 */
package elririo.global.payment.model;

/**
 * 错误响应包
 */
public final class ErrorEnvelope {

    /**
     * 响应头部
     */
    private ResponseHeader header;

    /**
     * 错误数据
     */
    private String errorBody;

    public final ResponseHeader getHeader() {
        return header;
    }

    public final void setHeader(final ResponseHeader responseHeader) {
        header = responseHeader;
    }

    public final void setErrorBody(String s) {
        errorBody = s;
    }
}
