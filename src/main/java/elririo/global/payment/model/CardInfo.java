/*
 * Holds one card's number, holder, expiry, CVV, type, bank, branch, status, currency, limit and
 * alias, plus the holder's age, sex, job type and email, all as strings stored as set. Several
 * getters are named differently from their fields: getCardNo reads cardNumber, getHolderName reads
 * cardHolder, getExpiryDate reads cardExpiry, getBankCode reads cardBranch and getCardLevel reads
 * cardAlias.
 */
package elririo.global.payment.model;

/**
 * 卡数据类
 */
public final class CardInfo {

	/** 卡号 */
	private String cardNumber;

	/** 持卡人 */
	private String cardHolder;

	/** 有效期 */
	private String cardExpiry;

	/** 安全码 */
	private String cardCvv;

	/** 卡类型 */
	private String cardType;

	/** 发卡行 */
	private String cardBank;

	/** 支行 */
	private String cardBranch;

	/** 卡状态 */
	private String cardStatus;

	/** 币种 */
	private String cardCurrency;

	/** 额度 */
	private String cardLimit;

	/** 别名 */
	private String cardAlias;
	/** 年龄 */
	private String age;
	/** 性别 */
	private String sex;
	/** 职业 */
	private String jobType;
	/** 邮箱 */
	private String email;

	public final String getCardNo()
	{
		return cardNumber;
	}

	public final void setCardNumber(String s)
	{
		cardNumber = s;
	}

	public final String getHolderName()
	{
		return cardHolder;
	}

	public final void setCardHolder(String s)
	{
		cardHolder = s;
	}

	public final String getExpiryDate()
	{
		return cardExpiry;
	}

	public final void setCardExpiry(String s)
	{
		cardExpiry = s;
	}

    public final String getCardCvv()
    {
        return cardCvv;
    }

	public final void setCardCvv(String s)
	{
		cardCvv = s;
	}

    public final String getCardType()
    {
        return cardType;
    }

	/** 卡组织(列表按卡类型区分卡面) */
	public final String getCardScheme() {
		// Delegates to getCardType, so scheme and type always hold the same value and setCardType
		// changes both.
		return getCardType();
	}

	public final void setCardType(String s)
	{
		cardType = s;
	}

    public final String getCardBank()
    {
        return cardBank;
	}

	public final void setCardBank(String s)
	{
		cardBank = s;
	}

	/**
	 * Reads cardBranch, written by setCardBranch. The issuing bank from setCardBank comes back
	 * through getCardBank instead.
	 */
	public final String getBankCode()
	{
		return cardBranch;
	}

	public final void setCardBranch(String s)
	{
		cardBranch = s;
	}

	public final String getCardStatus()
	{
		return cardStatus;
	}

	public final void setCardStatus(String s)
    {
        cardStatus = s;
	}

    public final String getCardCurrency()
    {
        return cardCurrency;
	}

    public final void setCardCurrency(String s)
    {
        cardCurrency = s;
	}

    /**
     * The limit stays a string, so any comparison with an amount needs parsing first.
     */
    public final String getCardLimit()
    {
        return cardLimit;
	}

    public final void setCardLimit(String s)
    {
        cardLimit = s;
	}

    /**
     * Returns cardAlias, the value set through setCardAlias.
     */
    public final String getCardLevel()
    {
        return cardAlias;
	}

    public final void setCardAlias(String s)
    {
        cardAlias = s;
	}
	/**
	 * Age is a string, so no numeric range is enforced.
	 */
	public final String getAge()
	{
		return age;
	}
	public final void setAge(String s)
	{
		age = s;
	}
	public final String getSex()
	{
		return sex;
	}
	public final void setSex(String s)
	{
		sex = s;
	}
	public final String getJobType()
	{
		return jobType;
	}
	public final void setJobType(String s)
	{
		jobType = s;
	}
	public final String getEmail()
	{
		return email;
	}
	public final void setEmail(String s)
	{
		email = s;
	}
}
