/*
 * Holds one trade record: ids and numbers, status, time, channel, description, amounts, card, auth
 * code, reference, batch, voucher, operator and type. It also carries settlement data, order and
 * receipt numbers, and country, address and bank location. Every value is a String stored exactly
 * as set, with no parsing and no sums between amounts. The class is Serializable and declares no
 * serialVersionUID, so the runtime derives one from the class structure. Adding, removing or
 * retyping a field changes that value, and reading back records serialized before the change then
 * fails with InvalidClassException.
 */
package elririo.global.payment.model;

import java.io.Serializable;

/**
 * 交易记录信息
 */
public final class TradeRecord implements Serializable {

    /**
     * 交易编号
     */
    private String tradeId;

    /**
     * 交易号
     */
    private String tradeNo;

    /**
     * 交易状态
     */
    private String tradeStatus;

    /**
     * 交易时间
     */
    private String tradeTime;

    /**
     * 交易渠道
     */
    private String tradeChannel;

    /**
     * 交易描述
     */
    private String tradeDesc;

    /**
     * 交易金额
     */
    private String tradeAmount;

    /**
     * 交易币种
     */
    private String tradeCurrency;

    /**
     * 交易手续费
     */
    private String tradeFee;

    /**
     * 交易备注
     */
    private String tradeRemark;

    /**
     * 交易终端
     */
    private String tradeTerminal;

    /**
     * 交易分支
     */
    private String tradeBranch;

    /**
     * 交易商户
     */
    private String tradeMerchant;

    /**
     * 交易卡号
     */
    private String tradeCard;

    /**
     * 授权码
     */
    private String tradeAuth;

    /**
     * 参考号
     */
    private String tradeRefNo;

    /**
     * 批次号
     */
    private String tradeBatch;

    /**
     * 凭证号
     */
    private String tradeVoucher;

    /**
     * 操作员
     */
    private String tradeOperator;

    /**
     * 交易类型
     */
    private String tradeType;

    /**
     * 结算金额
     */
    private String settleAmount;

    /**
     * 结算日期
     */
    private String settleDate;

    /**
     * 结算状态
     */
    private String settleStatus;

    /**
     * 折扣金额
     */
    private String tradeDiscount;

    /**
     * 税费金额
     */
    private String tradeTax;

    /**
     * 小费金额
     */
    private String tradeTip;

    /**
     * 附加费金额
     */
    private String tradeSurcharge;

    /**
     * 支付订单号
     */
    private String tradeOrderNo;

    /**
     * 付款通知单号
     */
    private String tradeReceipt;

    /**
     * 国家
     */
    private String country;

    /**
     * 地址
     */
    private String address;

    /**
     * 代理行
     */
    private String proxyBank;

    /**
     * 银行所在国家
     */
    private String bankCountry;

    /**
     * 银行所在城市
     */
    private String bankCity;

    /**
     * tradeId and tradeNo are separate fields with their own accessors; nothing here links them or
     * checks one against the other.
     */
    public final String getTradeId()
    {
        return tradeId;
    }

	public final void setTradeId(String s)
	{
        tradeId = s;
	}

	public final String getTradeNo()
    {
        return tradeNo;
	}

	public final void setTradeNo(String s)
	{
        tradeNo = s;
	}

    /**
     * The type is a plain string code, and its allowed values are not checked here.
     */
    public final void setTradeType(String s)
    {
        tradeType = s;
    }

    public final String getTradeType()
    {
        return tradeType;
    }

    public final String getTradeStatus()
    {
        return tradeStatus;
    }

	public final void setTradeStatus(String s)
	{
        tradeStatus = s;
	}

    public final String getTradeTime()
    {
        return tradeTime;
    }

    public final void setTradeTime(String s)
    {
        tradeTime = s;
    }

	/**
	 * The currency is stored apart from tradeAmount, and the amount string carries no unit of its
	 * own.
	 */
	public final void setTradeCurrency(String s)
	{
		tradeCurrency = s;
	}

	/**
	 * Amounts are strings, so comparing or summing them needs parsing first. For example,
	 * "10.50".compareTo("9.5") is negative because '1' sorts before '9', which is the reverse of
	 * their numeric order.
	 */
	public final String getTradeAmount()
	{
		return tradeAmount;
	}

	public final void setTradeDesc(String s)
	{
        tradeDesc = s;
	}

    public final void setTradeRemark(String s)
    {
        tradeRemark = s;
    }

	public final void setTradeChannel(String s)
	{
		tradeChannel = s;
	}

	public final void setTradeTerminal(String s)
	{
		tradeTerminal = s;
	}

	public final void setTradeBranch(String s)
	{
		tradeBranch = s;
	}

	public final void setTradeMerchant(String s)
	{
		tradeMerchant = s;
	}

	public final void setTradeCard(String s)
	{
		tradeCard = s;
	}

	public final void setTradeAuth(String s)
	{
		tradeAuth = s;
	}

	/**
	 * The fee is stored on its own; tradeAmount is neither reduced nor increased by it here.
	 */
	public final void setTradeFee(String s)
	{
		tradeFee = s;
	}

	public final void setTradeAmount(String s)
	{
		tradeAmount = s;
	}

	/**
	 * Reference, batch, voucher and operator values are stored as given, with no format or length
	 * check.
	 */
	public final void setTradeRefNo(String s)
	{
		tradeRefNo = s;
	}

	public final void setTradeBatch(String s)
	{
		tradeBatch = s;
	}

	public final void setTradeVoucher(String s)
	{
		tradeVoucher = s;
	}

	public final void setTradeOperator(String s)
	{
		tradeOperator = s;
	}

    /**
     * Discount, tax, tip and surcharge are independent fields; no total is derived from them and
     * no sign is enforced.
     */
    public final String getTradeDiscount()
    {
        return tradeDiscount;
    }

    public final void setTradeDiscount(String s)
    {
        tradeDiscount = s;
    }

    public final String getTradeTax()
    {
        return tradeTax;
    }

    public final void setTradeTax(String s)
    {
        tradeTax = s;
    }

    public final void setTradeTip(String s)
    {
        tradeTip = s;
    }

    public final String getTradeSurcharge()
    {
        return tradeSurcharge;
    }

    public final void setTradeSurcharge(String s)
    {
        tradeSurcharge = s;
    }

    /**
     * The payment order number and the receipt number are distinct from tradeNo and tradeId and
     * are set separately.
     */
    public final String getTradeOrderNo()
    {
        return tradeOrderNo;
    }

    public final void setTradeOrderNo(String s)
    {
        tradeOrderNo = s;
    }

    public final String getTradeReceipt()
    {
        return tradeReceipt;
    }

    public final void setTradeReceipt(String s)
    {
        tradeReceipt = s;
    }

    /**
     * Settlement amount, date and status are kept apart from tradeAmount and tradeStatus, so a
     * settled amount may differ from the trade amount.
     */
    public final String getSettleAmount()
    {
        return settleAmount;
    }

	public final void setSettleAmount(String s)
	{
        settleAmount = s;
	}

	public final void setSettleDate(String s)
	{
		settleDate = s;
	}

	public final void setSettleStatus(String s)
	{
        settleStatus = s;
	}

    /**
     * Country, address, proxy bank, bank country and bank city are free-text strings stored as
     * set, with no lookup or code normalisation.
     */
    public final String getCountry()
    {
        return country;
    }

    public final void setCountry(String s)
    {
        country = s;
    }

    public final String getAddress()
    {
        return address;
    }

    public final void setAddress(String s)
    {
        address = s;
    }

    public final String getProxyBank()
    {
        return proxyBank;
    }

    public final void setProxyBank(String s)
    {
        proxyBank = s;
    }

    public final String getBankCountry()
    {
        return bankCountry;
    }

    public final void setBankCountry(String s)
    {
        bankCountry = s;
    }

    public final String getBankCity()
    {
        return bankCity;
    }

    public final void setBankCity(String s)
    {
        bankCity = s;
    }
}
