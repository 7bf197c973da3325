/*
 * Holds the string fields of a signed request: version, app id, key, source, mode, device, client,
 * IP, channel, charset, language, time, signature, nonce, extra info and signed data. Setters are
 * named after user and account data rather than the fields they fill. For example, setCardNo
 * writes signedAppId, setUserName writes signedDevice and setCurrencyType writes signedData. Five
 * values can be read back.
 */
package elririo.global.payment.model;

/**
 * 请求参数
 */
public final class SignedRequest {

	/** 接口 */
	private String signedVersion;

	/** 应用 */
	private String signedAppId;

	/** 密钥 */
	private String signedKey;

	/** 来源 */
	private String signedSource;

	/** 模式 */
	private String signedMode;

	/** 设备 */
	private String signedDevice;

	/** 客户端 */
	private String signedClient;

	/** IP地址 */
	private String signedIp;

	/** 通道 */
	private String signedChannel;

	/** 编码 */
	private String signedCharset;

	/** 语言 */
	private String signedLang;

	/** 时间戳 */
	private String signedTime;

	/** 签名值 */
	private String signedSign;

    /** 防重复值 */
    private String signedNonce;

    /** 附加信息 */
    private String signedExtra;

	/** 签名数据 */
    private String signedData;

    /**
     * Returns signedData, the field that setCurrencyType writes.
     */
    public final String getCurrency()
    {
        return signedData;
    }
    public final String getCardNo()
    {
        return signedAppId;
    }
    public final String getUserName()
    {
        return signedDevice;
    }

	public final void setCardNo(String s)
	{
        signedAppId = s;
	}

    public final String getSignedVersion()
    {
        return signedVersion;
    }

	public final void setCurrencyType(String s)
	{
        signedData = s;
	}

    public final String getSignedExtra()
    {
        return signedExtra;
    }

    /**
     * setFreezeFeeWithdraw writes signedSign, setFreezeFeeAll writes signedTime and setCreditFee
     * writes signedNonce.
     */
    public final void setFreezeFeeWithdraw(String s)
    {
        signedSign = s;
    }

	public final void setFreezeFeeAll(String s)
	{
		signedTime = s;
	}

	public final void setCreditFee(String s)
	{
		signedNonce = s;
	}

	/**
	 * setIssueName fills signedVersion, which getSignedVersion reads.
	 */
	public final void setIssueName(String s)
	{
		signedVersion = s;
	}

	/**
	 * setRegTime writes signedCharset and setBalance writes signedLang.
	 */
	public final void setRegTime(String s)
	{
		signedCharset = s;
	}

	public final void setBalance(String s)
	{
		signedLang = s;
	}

	/**
	 * setQq writes signedChannel, setEmail writes signedIp, setUserType writes signedSource,
	 * setRealnameFlag writes signedMode, setMobNo writes signedClient and setUserNo writes
	 * signedKey.
	 */
	public final void setQq(String s)
	{
		signedChannel = s;
	}

	public final void setUserName(String s)
	{
		signedDevice = s;
	}

	public final void setEmail(String s)
	{
		signedIp = s;
	}

	public final void setUserType(String s)
	{
		signedSource = s;
	}

	public final void setRealnameFlag(String s)
	{
		signedMode = s;
	}

	public final void setMobNo(String s)
	{
		signedClient = s;
	}

	public final void setUserNo(String s)
	{
		signedKey = s;
	}

	/**
	 * setJiFenBalance fills signedExtra, which getSignedExtra reads back.
	 */
	public final void setJiFenBalance(String s)
	{
		signedExtra = s;
	}
}
