/*
 * Pairs a ResponseHeader with a BatchResult for a batch query reply. Both are plain references,
 * set and returned as given and null until their setters run.
 */
package elririo.global.payment.model;

/**
 * 批量交易查询返回
 */
public final class QueryResponse {

	/**
	 * 响应头部
	 */
	private ResponseHeader header;

	/**
	 * 批量结果
	 */
	private BatchResult batchResult;

	public final ResponseHeader getHeader() {
		return header;
	}

	public final void setBatchResult(BatchResult batchResult) {
		this.batchResult = batchResult;
	}

	public final void setHeader(ResponseHeader header) {
		this.header = header;
	}

    public final BatchResult getBatchResult()
    {
        return batchResult;
    }
}
