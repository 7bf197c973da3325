package elririo.global.payment.model;

/**
 * Carries a message header with a batch. Only the batch can be read back.
 */
public final class PaymentRequestPair{

	private ResponseHeader header;
	private PaymentBatchRecord batch;

	public final PaymentBatchRecord getBatch(){return batch;}
	public final void setBatch(PaymentBatchRecord _batch_){this.batch=_batch_;}
	public final void setHeader(ResponseHeader _header_){this.header=_header_;}


}
