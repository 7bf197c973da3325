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

	/**
	 * Plain accessors. Fields stay null until they are set.
	 */
	public final String getOptionValue()
	{
        return optionValue;
	}

	public final void setOptionKey(String s)
	{
        optionKey = s;
	}

	public final String getOptionLabel()
	{
        return optionLabel;
	}

    public final void setOptionValue(String s)
	{
        optionValue = s;
	}

	public final void setOptionLabel(String s)
	{
        optionLabel = s;
	}

	public final void setOptionExtra(String s)
	{
		optionExtra = s;
	}
}
