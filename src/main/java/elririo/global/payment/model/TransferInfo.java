package elririo.global.payment.model;

/**
 * 转账信息类
 */
public final class TransferInfo {

	/**
	 * Amounts, fees and dates are stored as raw strings with no parsing or range checks.
	 */
	private String transferId;

	private String senderAccount;

	private String senderName;

	private String recipientName;

	private String recipientAccount;

	private String recipientBank;

	private String bankBranch;

	private String transferAmount;

	private String transferCurrency;

	private String transferFee;

	private String transferDate;

	private String transferStatus;

	private String transferNote;

	private String transferRemark;

	/**
	 * Plain accessors. Nothing is checked or normalized.
	 */
	public final String getTransferFee()
	{
		return transferFee;
	}

	public final void setTransferId(String s)
	{
		transferId = s;
	}

	public final String getRecipientAccount()
	{
		return recipientAccount;
	}

	public final void setRecipientAccount(String s)
	{
		recipientAccount = s;
	}

	public final String getRecipientBank()
	{
		return recipientBank;
	}

	public final void setBankBranch(String s)
	{
		bankBranch = s;
	}

	public final String getBankBranch()
	{
		return bankBranch;
	}

	public final void setTransferAmount(String s)
	{
		transferAmount = s;
	}

	public final String getTransferDate()
	{
		return transferDate;
	}

	public final void setTransferCurrency(String s)
	{
		transferCurrency = s;
	}

	public final void setTransferDate(String s)
	{
		transferDate = s;
	}

	public final void setTransferRemark(String s)
	{
		transferRemark = s;
	}

	public final void setTransferStatus(String s)
	{
		transferStatus = s;
	}

	public final void setTransferFee(String s)
	{
		transferFee = s;
	}

	public final void setSenderName(String s)
	{
		senderName = s;
	}

	public final void setSenderAccount(String s)
	{
		senderAccount = s;
	}

	public final String getRecipientName()
	{
		return recipientName;
	}

	public final void setTransferNote(String s)
	{
		transferNote = s;
	}

	public final void setRecipientName(String s)
	{
		recipientName = s;
	}

	public final void setRecipientBank(String s)
	{
		recipientBank = s;
	}
}
