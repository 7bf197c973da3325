/*
 * Holds one refund's id, number, amount, currency, status, time, message, reason, operator and
 * remark as strings, each written by its own setter. The id, number, reason, message and remark
 * can be read back.
 */
package elririo.global.payment.model;

/**
 * 退款信息
 */
public final class RefundInfo {

	private String refundId;

	private String refundNo;

	private String refundAmount;

	private String refundCurrency;

	private String refundStatus;

	private String refundTime;

	private String refundMessage;

	private String refundReason;

	private String refundOperator;

	private String refundRemark;

	/**
	 * The id and the refund number are separate fields; nothing here links one to the other or
	 * checks that either is unique.
	 */
	public final String getRefundId()
	{
		return refundId;
	}

	public final void setRefundId(String s)
	{
		refundId = s;
	}

	public final String getRefundNo()
	{
		return refundNo;
	}

	public final void setRefundNo(String s)
	{
		refundNo = s;
    }

    public final String getRefundReason()
    {
        return refundReason;
    }

    public final void setRefundReason(String s)
    {
        refundReason = s;
    }

	public final String getRefundMessage()
	{
		return refundMessage;
	}

	/**
	 * The amount is stored as given, with no parsing, sign or range check, so a negative or
	 * oversized value is not rejected here.
	 */
	public final void setRefundAmount(String s)
	{
		refundAmount = s;
	}

    public final String getRefundRemark()
    {
        return refundRemark;
    }

	public final void setRefundCurrency(String s)
	{
		refundCurrency = s;
	}

	/**
	 * The time is kept as a string in whatever format the caller passes.
	 */
	public final void setRefundTime(String s)
	{
		refundTime = s;
	}

	public final void setRefundStatus(String s)
	{
		refundStatus = s;
	}

	public final void setRefundMessage(String s)
	{
		refundMessage = s;
	}

	public final void setRefundOperator(String s)
	{
		refundOperator = s;
	}

	public final void setRefundRemark(String s)
	{
		refundRemark = s;
	}
}
