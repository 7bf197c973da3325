package elririo.global.payment.model;

import android.text.TextUtils;

import java.util.Date;

/**
 * 支付记录
 *
 * The logged-in user's info (GlobalApplication.getUserInfo()). The fields keep their names; what each
 * holds, and where it comes from:
 * codePrefix = mobile country code (procService 3201 mob_no_country_code, bind/modify number);
 * codeSuffix = mobile number (3201 mob_no, vcnMListQuery MobNo, bind/modify number);
 * orderNo = card number (loginIn CardNo); merchantName = store no (loginIn StoreID);
 * accountNo = user name (loginIn UserName, vcnMListQuery UserName); refundNo = device id;
 * receiptNo = real-name registration id (vcnMListQuery RegId); paymentTime = login time;
 * currency = currency type (vcnMListQuery CurrencyType); traceNo = token (loginIn StoreID);
 * authCode = auth status "0"/"3" (vcnMListQuery AuthStatus); payerName = user type (loginIn AccType);
 * payType = account status (queryAcct); status = account id typed at log-in; success = logged in;
 * settled = remember log-in; mchId = user no (loginIn UserNo); branchCode = login password MD5;
 * terminalNo = real-name status (loginIn realnameStatus, queryAcct RealnameFlag, certification replies);
 * bankCode = transfer target account; cardholder = password state (vcnLogin RequireModPwd);
 * cardType = main/supplementary card flag; expireDate = certificate id (3201 cert_id).
 * getDepositFlag = cardType (SupplementaryCardManagement: menu item 0 is "实时划扣" exactly when cardType is "1");
 * englishName is read by screens but no reply or screen fills it.
 */
public final class PaymentRecord2 {

	/** 编号前缀 */
	private String codePrefix;

	/** 编号后缀 */
	private String codeSuffix;

	/** 订单号 */
	private String orderNo;

	/** 商户名称 */
	private String merchantName;

	/** 商户交易号 */
	private String accountNo;

	/** 退货号 */
	private String refundNo;

	/** 收据号 */
	private String receiptNo;

	/** 支付时间 */
	private Date paymentTime;

	/** 支付币种 */
	private String currency;

	/** 跟踪号 */
	private String traceNo;

	/** 授权码 */
	private String authCode;

	/** 付款人姓名 */
	private String payerName;

	/** 支付渠道 */
	private String payType;

	/** 状态 */
	private String status;

	/** 是否成功 */
	private boolean success;

	/** 是否到账 */
	private boolean settled;

	/** 商户号 */
	private String mchId;

	/** 分支机构号 */
	private String branchCode;

	/** 终端号 */
	private String terminalNo;

	/** 银行号 */
	private String bankCode;

	/** 持卡人姓名 */
	private String cardholder;

	/** 卡类型 */
	private String cardType;

	/** 卡有效期 */
	private String expireDate;

	/** 外部参数 */
	private String remark;

	/** 拼音姓名 */
	private String englishName;

	/**
	 * Builds the display code from prefix and suffix. With a prefix the result is always
	 * "prefix-suffix", and a null suffix prints as "null" (e.g. "AB" and null give "AB-null").
	 * Without a prefix it is the suffix alone, or "" when that is also empty.
	 */
	public final String getCombinedCode()
	{
		return TextUtils.isEmpty(codePrefix) ? (TextUtils.isEmpty(codeSuffix) ? "" : codeSuffix) : codePrefix + "-" + codeSuffix;
	}

	public final void setCodePrefix(String s)
	{
		codePrefix = s;
	}

	public final void setPaymentTime(Date date)
	{
		paymentTime = date;
	}

	public final void setSuccess(boolean flag)
	{
		success = flag;
	}

	/**
	 * Returns "" in place of a null or empty prefix, so callers can concatenate without a null
	 * check.
	 */
	public final String getCountryCode()
	{
		return TextUtils.isEmpty(codePrefix) ? "" : codePrefix;
	}

	public final void setCardholder(String s)
	{
		cardholder = s;
	}

	public final void setSettled(boolean flag)
	{
		settled = flag;
	}

	public final String getCardholder()
	{
		return cardholder;
	}

	public final void setTransferAccount(String s)
	{
		bankCode = s;
	}

	public final String getBankCode()
	{
		return bankCode;
	}

	public final void setCertId(String s)
	{
		expireDate = s;
	}

	public final String getIdNo()
	{
		return expireDate;
	}

	public final void setAuthCode(String s)
	{
		authCode = s;
	}

	public final String getAuthCode()
	{
		return authCode;
	}

	public final void setCardType(String s)
	{
		cardType = s;
	}

    public final boolean isSuccess()
    {
        return success;
    }

	public final void setMchId(String s)
	{
		mchId = s;
	}

	public final String getCardType()
	{
		return cardType;
	}

	public final void setRealNameStatus(String s)
	{
		terminalNo = s;
	}

	public final String getUserNo()
	{
		return mchId;
	}

	public final void setBranchCode(String s)
	{
		branchCode = s;
	}

	public final String getRealNameStatus()
	{
		return terminalNo;
	}

	public final void setStatus(String s)
	{
		status = s;
	}

	public final String getPassword()
	{
		return branchCode;
	}

	/**
	 * This setter writes orderNo, not accountNo. getCardNo reads the same field, so the pair
	 * stays consistent. The accountNo field is reached only through setUserName and
	 * getUserName.
	 */
	public final void setAccountNo(String s)
	{
		orderNo = s;
	}

    public final boolean isSettled()
    {
        return settled;
    }

    public final String getAcctId()
	{
        return status;
    }

	public final void setRemark(String s)
	{
        remark = s;
	}

    /**
     * Reads orderNo, the field that setAccountNo writes.
     */
    public final String getCardNo()
	{
        return orderNo;
	}

    /**
     * The only writer of the accountNo field.
     */
    public final void setUserName(String s)
	{
        accountNo = s;
	}

    public final void setPayerName(String s)
	{
        payerName = s;
	}

    public final String getUserType()
    {
        return payerName;
    }

	/**
	 * Reads accountNo, the field written by setUserName.
	 */
	public final String getUserName()
	{
		return accountNo;
	}

	public final void setRefundNo(String s)
	{
		refundNo = s;
	}

	public final String getOperator()
	{
		return merchantName;
	}

	public final void setOperator(String s)
	{
		merchantName = s;
	}

	public final String getRefundNo()
	{
		return refundNo;
	}

	public final String getPhoneNum()
	{
		return codeSuffix;
	}

	public final void setPhoneNum(String s)
	{
		codeSuffix = s;
	}

	public final Date getPaymentTime()
	{
		return paymentTime;
	}

	public final String getRegId()
	{
		return receiptNo;
	}

	public final void setRegId(String s)
	{
		receiptNo = s;
	}

	public final String getUserLevel()
	{
		return payType;
	}

	public final void setAccountStatus(String s)
	{
		payType = s;
	}

	public final String getCurrency()
	{
		return currency;
	}

	public final void setCurrency(String s)
	{
		currency = s;
	}

	public final String getToken()
	{
		return traceNo;
	}

	public final void setToken(String s)
	{
		traceNo = s;
	}

	public final String getDepositFlag()
	{
		return cardType;
	}

	public final String getEnglishName()
	{
		return englishName;
	}
}
