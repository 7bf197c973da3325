package elririo.global.payment.model;

/**
 * Carries a message header with a batch. Both start null.
 */
public final class PaymentRequestPair{

	private ResponseHeader header;
	private PaymentBatchRecord batch;

	public final ResponseHeader getHeader(){return header;}
	public final PaymentBatchRecord getResult(){return batch;}
	public final void setBody(PaymentBatchRecord _batch_){this.batch=_batch_;}
	public final void setHeader(ResponseHeader _header_){this.header=_header_;}


}
