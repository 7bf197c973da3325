/*
 * Holds header values for a client request as strings: version, charset, language, timestamp,
 * nonce, signature, key number, device, channel, source, mode, app id and client IP. Five fields
 * are reached through accessors named after response or trade values, and each of those getters
 * reads the field that its same-named setter writes. The other eight fields have setters only.
 */
package elririo.global.payment.model;

/**
 * 请求头部
 */
public final class ClientRequest {

	/**
	 * 版本
	 */
	private String clientVersion;

	/**
	 * 编码
	 */
	private String clientCharset;

	/**
	 * 语言
	 */
	private String clientLang;

	/**
	 * 时间戳
	 */
	private String clientTimestamp;

	/**
	 * 随机数
	 */
	private String clientNonce;

	/**
	 * 签名
	 */
	private String clientSign;

	/**
	 * 密钥号
	 */
	private String clientKey;

	/**
	 * 设备
	 */
	private String clientDevice;

	/**
	 * 渠道
	 */
	private String clientChannel;

	/**
	 * 来源
	 */
	private String clientSource;

	/**
	 * 场景模式
	 */
	private String clientMode;

	/**
	 * 商户标识
	 */
	private String clientAppId;

	/**
	 * 客户端IP地址
	 */
	private String clientIp;

	/**
	 * getRespCode and setRespCode hold clientKey, and getWaterNo and setWaterNo hold clientSign.
	 */
	public final String getRespCode() {
		return clientKey;
	}

	public final String getWaterNo() {
		return clientSign;
	}

	/**
	 * getTradeTime and setTradeTime hold clientVersion, getRespDisc and setRespDisc hold
	 * clientCharset, and getTradeNo and setTradeNo hold clientChannel.
	 */
	public final String getTradeTime() {
		return clientVersion;
	}

	public final String getRespDisc() {
		return clientCharset;
	}

	public final String getTradeNo() {
		return clientChannel;
	}

	/**
	 * Nonce and timestamp are stored as given; nothing here generates them or checks whether they
	 * are fresh or unique.
	 */
	public final void setClientNonce(String clientNonce) {
		this.clientNonce = clientNonce;
	}

	public final void setClientSource(String clientSource) {
		this.clientSource = clientSource;
	}

	public final void setClientMode(String clientMode) {
		this.clientMode = clientMode;
	}

	public final void setClientAppId(String clientAppId) {
		this.clientAppId = clientAppId;
	}

	public final void setRespCode(String clientKey) {
		this.clientKey = clientKey;
	}

	public final void setWaterNo(String clientSign) {
		this.clientSign = clientSign;
	}

	public final void setClientTimestamp(String clientTimestamp) {
		this.clientTimestamp = clientTimestamp;
	}

	public final void setTradeTime(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public final void setRespDisc(String clientCharset) {
		this.clientCharset = clientCharset;
	}

	public final void setClientLang(String clientLang) {
		this.clientLang = clientLang;
	}

	public final void setTradeNo(String clientChannel) {
		this.clientChannel = clientChannel;
	}

	public final void setClientDevice(String clientDevice) {
		this.clientDevice = clientDevice;
	}

	public final void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}
}
