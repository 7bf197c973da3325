package elririo.global.payment.model;

/**
 * 银行选项
 */
public final class BankOption {

    /** 银行标签 */
	private String bankLabel;

    /** 银行代码 */
	private String bankCode;

    /** 银行名称 */
    private String bankName;

    /** 扩展参数 */
	private String bankExtra;

	/**
	 * Every field starts out null until its setter runs.
	 */
	public final String getBankName()
	{
        return bankName;
	}

	public final void setBankCode(String s)
	{
		bankCode = s;
	}

	public final String getBankLabel()
	{
		return bankLabel;
	}

	public final void setBankName(String s)
	{
        bankName = s;
	}

	public final void setBankLabel(String s)
	{
		bankLabel = s;
	}

	public final void setBankExtra(String s)
	{
		bankExtra = s;
	}
}
