/*
 * Keeps one merchant option as key, value, label and extra strings. setPackId writes optionKey,
 * setResult and getCode share optionValue, setErrMsg and getMessage share optionLabel, and setMac
 * writes optionExtra.
 */
package elririo.global.payment.model;

/**
 * 商户选项
 */
public final class MerchantOption {

    /** 选项键名 */
	private String optionKey;

    /** 选项值 */
	private String optionValue;

    /** 选项名称 */
    private String optionLabel;

    /** 扩展参数 */
	private String optionExtra;

	public final String getCode()
	{
        return optionValue;
	}

	public final void setPackId(String s)
	{
        optionKey = s;
	}

	public final String getMessage()
	{
        return optionLabel;
	}

    public final void setResult(String s)
	{
        optionValue = s;
	}

	public final void setErrMsg(String s)
	{
        optionLabel = s;
	}

	public final void setMac(String s)
	{
		optionExtra = s;
	}
}
