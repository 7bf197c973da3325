/*
 * Keeps one bank choice as label, code, name and extra strings. Accessors pair by field, not by
 * name: setResult and getCode share bankLabel, setErrMsg and getMessage share bankName, setPackId
 * writes bankCode and setMac writes bankExtra.
 */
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

	public final String getMessage()
	{
        return bankName;
	}

	public final void setPackId(String s)
	{
		bankCode = s;
	}

	public final String getCode()
	{
		return bankLabel;
	}

	public final void setErrMsg(String s)
	{
        bankName = s;
	}

	public final void setResult(String s)
	{
		bankLabel = s;
	}

	public final void setMac(String s)
	{
		bankExtra = s;
	}
}
