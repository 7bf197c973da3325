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
     * All fields are raw strings with no validation. signedKey, signedSign and the other
     * setter-only fields have no getter here.
     */
    public final String getSignedData()
    {
        return signedData;
    }

	public final void setSignedAppId(String s)
	{
        signedAppId = s;
	}

    public final String getSignedVersion()
    {
        return signedVersion;
    }

	public final void setSignedData(String s)
	{
        signedData = s;
	}

    public final String getSignedExtra()
    {
        return signedExtra;
    }

    /**
     * Stored as given. Nothing here computes or checks the signature.
     */
    public final void setSignedSign(String s)
    {
        signedSign = s;
    }

	public final void setSignedTime(String s)
	{
		signedTime = s;
	}

	public final void setSignedNonce(String s)
	{
		signedNonce = s;
	}

	public final void setSignedVersion(String s)
	{
		signedVersion = s;
	}

	public final void setSignedCharset(String s)
	{
		signedCharset = s;
	}

	public final void setSignedLang(String s)
	{
		signedLang = s;
	}

	public final void setSignedChannel(String s)
	{
		signedChannel = s;
	}

	public final void setSignedDevice(String s)
	{
		signedDevice = s;
	}

	public final void setSignedIp(String s)
	{
		signedIp = s;
	}

	public final void setSignedSource(String s)
	{
		signedSource = s;
	}

	public final void setSignedMode(String s)
	{
		signedMode = s;
	}

	public final void setSignedClient(String s)
	{
		signedClient = s;
	}

	public final void setSignedKey(String s)
	{
		signedKey = s;
	}

	public final void setSignedExtra(String s)
	{
		signedExtra = s;
	}
}
