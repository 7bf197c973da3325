/*
 * Collects the input parameters of a payment request as strings. These cover the interface and
 * request versions, request id and number, type, mode, time, language, note, client, source,
 * channel, amount, currency, merchant, branch, terminal, bank, operator, auth code, trace, expiry,
 * card, payer, extra and remark. Signing values are kept alongside: signature, merchant signature,
 * charset, sign type, timestamp and nonce. Fields are filled one setter at a time and only three
 * can be read back; the object does no signing, formatting or validation itself.
 */
package elririo.global.payment.model;

/**
 * 支付请求输入参数
 */
public final class PaymentRequest {

	/** 接口 */
	private String version;

	/** 版本 */
	private String requestVersion;

	/** 请求ID */
	private String requestId;

	/** 请求编号 */
	private String requestNo;

	/** 请求类型 */
	private String requestType;

	/** 请求模式 */
	private String requestMode;

	/** 请求时间 */
	private String requestTime;

	/** 请求语言 */
	private String requestLang;

	/** 备注 */
	private String requestNote;

	/** 客户端 */
	private String requestClient;

	/** 来源 */
	private String requestSource;

	/** 渠道 */
	private String requestChannel;

	/** 金额 */
	private String requestAmount;

	/** 币种 */
	private String requestCurrency;

	/** 商户 */
	private String requestMerchant;

	/** 分支 */
	private String requestBranch;

	/** 终端 */
	private String requestTerminal;

	/** 银行 */
	private String requestBank;

	/** 操作员 */
	private String requestOperator;

	/** 授权码 */
	private String requestAuth;

	/** 参考号 */
	private String requestTrace;

	/** 有效期 */
	private String requestExpire;

	/** 编码 */
	private String requestCharset;

	/** 卡号 */
	private String requestCard;

	/** 付款人 */
	private String requestPayer;

	/** 扩展 */
	private String requestExtra;

	/** 备注 */
	private String requestRemark;

	/** 签名 */
	private String signature;

	/** 商户签名 */
	private String merchantSign;

	/** 编码 */
	private String charset;

	/** 签名类型 */
	private String signType;

	/** 时间戳 */
	private String timestamp;

	/** 防重复值 */
	private String nonce;

	/**
	 * Signature, merchant signature, timestamp and nonce are stored as given; this class computes
	 * none of them.
	 */
	public final void setSignature(String s)
	{
		signature = s;
	}

	public final void setMerchantSign(String s)
	{
		merchantSign = s;
	}

	public final void setTimestamp(String s)
	{
		timestamp = s;
	}

	public final void setNonce(String s)
	{
		nonce = s;
	}

	/**
	 * setVersion fills version, the interface field. The request's own version goes through
	 * setRequestVersion instead.
	 */
	public final void setVersion(String s)
	{
		version = s;
	}

	/**
	 * charset and requestCharset are separate fields, filled by setCharset and setRequestCharset
	 * respectively.
	 */
	public final void setCharset(String s)
	{
		charset = s;
	}

	public final void setSignType(String s)
	{
		signType = s;
	}

	/**
	 * getCode and setCode read and write requestNo. requestId has its own setter and no getter.
	 */
	public final String getCode()
	{
		return requestNo;
	}

	public final void setRequestId(String s)
	{
		requestId = s;
	}

	public final void setCode(String s)
	{
		requestNo = s;
	}

	/**
	 * getPhoneNumber and setPhoneNumber read and write requestTime, the request time field.
	 */
	public final String getPhoneNumber()
	{
		return requestTime;
	}

	/**
	 * Returns requestPayer, the field written by setMessage.
	 */
	public final String getMessage()
	{
		return requestPayer;
	}

	public final void setPhoneNumber(String s)
	{
		requestTime = s;
	}

	public final void setRequestType(String s)
	{
		requestType = s;
	}

	public final void setRequestMode(String s)
	{
		requestMode = s;
	}

	public final void setRequestVersion(String s)
	{
		requestVersion = s;
	}

	public final void setRequestCharset(String s)
	{
		requestCharset = s;
	}

	public final void setRequestLang(String s)
	{
		requestLang = s;
	}

	public final void setRequestChannel(String s)
	{
		requestChannel = s;
	}

	public final void setRequestClient(String s)
	{
		requestClient = s;
	}

	public final void setRequestSource(String s)
	{
		requestSource = s;
	}

	public final void setRequestCurrency(String s)
	{
		requestCurrency = s;
	}

    /**
     * The amount is kept as a string exactly as set, with no decimal parsing, scaling or currency
     * check here, so its format is fixed by whoever sets it.
     */
    public final void setRequestAmount(String s)
	{
		requestAmount = s;
	}

    public final void setRequestNote(String s)
	{
		requestNote = s;
	}

    public final void setRequestMerchant(String s)
	{
		requestMerchant = s;
	}

    public final void setRequestBranch(String s)
	{
		requestBranch = s;
	}

    public final void setRequestTerminal(String s)
    {
        requestTerminal = s;
	}

    public final void setRequestOperator(String s)
    {
        requestOperator = s;
	}

    public final void setRequestAuth(String s)
    {
        requestAuth = s;
	}

    public final void setRequestTrace(String s)
    {
        requestTrace = s;
	}

    public final void setRequestExpire(String s)
    {
        requestExpire = s;
	}

    public final void setRequestBank(String s)
    {
        requestBank = s;
	}

    public final void setRequestCard(String s)
    {
        requestCard = s;
	}

    /**
     * setMessage writes requestPayer, while setRequestNote and setRequestRemark fill two separate
     * remark fields.
     */
    public final void setMessage(String s)
    {
        requestPayer = s;
	}

    public final void setRequestRemark(String s)
    {
        requestRemark = s;
	}

    public final void setRequestExtra(String s)
	{
		requestExtra = s;
	}
}
