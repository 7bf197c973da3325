package elririo.global.payment.config;

import android.content.Context;

import app.config.EnvType;
import elririo.global.payment.model.PaymentRequest;
import elririo.global.payment.util.DeviceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Endpoints, terminal and merchant ids and keys of the wallet. They are read from the settings
 * file shipped in the assets (server.properties) by initEnvironmentConfig(); nothing here holds a
 * server address of its own.
 */
public final class AppConfig {

	/** 设置文件(assets) */
	private static final String SETTINGS_FILE = "server.properties";

	/** WAN 请求走正式(online)地址; 否则 useTest 选测试地址 */
	public static boolean useOnline;
	/**
	 * useTest is only consulted when useOnline is false.
	 */
	public static boolean useTest;
	public static boolean releaseMode;

	/** Web服务地址及命名空间 */
	public static String upmsLanNamespace;
	public static String upmsLanUrl;
	public static String upmsWanTestNamespace;
	public static String upmsWanTestUrl;
	public static String upmsWanNamespace;
	public static String upmsWanUrl;
	public static String upmsOnlineNamespace;
	public static String upmsOnlineUrl;
	public static String upms2LanNamespace;
	public static String upms2LanUrl;
	public static String upms2WanTestNamespace;
	public static String upms2WanTestUrl;
	public static String upms2WanNamespace;
	public static String upms2WanUrl;
	public static String iphoneLanNamespace;
	public static String iphoneLanUrl;
	public static String iphoneWanTestNamespace;
	public static String iphoneWanTestUrl;
	public static String iphoneWanNamespace;
	public static String iphoneWanUrl;
	public static String iphoneOnlineNamespace;
	public static String iphoneOnlineUrl;
	public static String orderLanNamespace;
	public static String orderLanUrl;
	public static String orderWanTestNamespace;
	public static String orderWanTestUrl;
	public static String orderWanNamespace;
	public static String orderWanUrl;
	public static String orderOnlineNamespace;
	public static String orderOnlineUrl;
	public static String caseLanNamespace;
	public static String caseLanUrl;
	public static String caseWanTestNamespace;
	public static String caseWanTestUrl;
	public static String caseWanNamespace;
	public static String caseWanUrl;
	public static String caseOnlineNamespace;
	public static String caseOnlineUrl;
	public static String bankLanNamespace;
	public static String bankLanUrl;
	public static String bankWanTestNamespace;
	public static String bankWanTestUrl;
	public static String bankWanNamespace;
	public static String bankWanUrl;
	public static String bankOnlineNamespace;
	public static String bankOnlineUrl;
	public static String appLanNamespace;
	public static String appLanUrl;
	public static String appWanTestNamespace;
	public static String appWanTestUrl;
	public static String appWanNamespace;
	public static String appWanUrl;
	public static String appOnlineNamespace;
	public static String appOnlineUrl;

	/** 终端号、商户号及密钥 */
	public static String merchantNo;
	public static String merchantKey;
	public static String termNo;
	public static String signKey;
	public static String refundId;
	public static String walletKey;
	public static String walletId;
	public static String merNo;
	public static String macKey;
	public static String channelCode;
	public static String terminalNo;
	public static String signSecret;
	public static String secretKey;
	public static String channelNo;
	public static String signPrefix;
	public static String encryptKey;
	public static String bankSignSalt;
	public static String bankSignKey;
	public static String bankMerNo;
	public static String termKey;
	public static String transferSalt;
	public static String transferMerNo;
	public static String transferKey;
	public static String smsTerminalNo;
	public static String smsStoreNo;
	public static String refundSignKey;
	public static String refundKey;
	public static String queryTerminalNo;
	public static String paySignKey;
	public static String payMerchantNo;
	public static String payKey;
	public static String channel;
	public static String bankTermNo;
	public static String appTermNo;
	public static String agentStoreNo;
	public static String RECHARGE_TERM_NO;
	public static String RECHARGE_PASSWORD;
	public static String RECHARGE_STORE_NO;
	public static String SPECIAL_STORE_NO;
	public static String MERCHANT_NO;
	public static String MERCHANT_KEY;
	public static String SMS_TERM_NO;
	public static String SMS_STORE_NO;
	public static String SMS_KEY;
	public static String BANK_TERM_NO;
	public static String BANK_SIGN_KEY;
	public static String BANK_MER_NO;
	public static String BANK_KEY;
	public static String APP_TERM_PWD;
	public static String APP_TERM_NO;

	/** 支付网关商户(按币种) */
	public static String[] bankCodes;
	public static String[] bankKeys;
	public static String[] bankMerchantIds;
	public static String[] bankSecrets;
	public static String[] rechargeAmounts;
	public static String[] currencyNames;
	public static String[] currencyCodes;

	/** 支付网关页面 */
	public static String payUrl;
	public static String payResultUrl;
	public static String chargeResultUrl;
	public static String signResultUrl;
	public static String activateResultUrl;

	/** 服务器根地址(普通HTTP页面) */
	public static String serverUrl;

	/** 登录后写入 */
	public static String productCode;
	/**
	 * initEnvironmentConfig never touches these, so reloading the settings keeps the login values.
	 */
	public static String accountId;
	public static String accountKey;
	public static String deviceId;
	public static String deviceKey;
	public static PaymentRequest paymentRequest;

	/**
	 * This is the raw "env" setting, turned into an EnvType only by getCurrentEnv.
	 */
	private static String env;

	static {
		// This runs on the first use of AppConfig. If that happens before the application instance
		// exists, every field stays null or false until initEnvironmentConfig is called again.
		initEnvironmentConfig();
	}

	public static EnvType getCurrentEnv() {
		// valueOf throws IllegalArgumentException when the setting is not exactly the name of an
		// EnvType constant.
		return env == null ? null : EnvType.valueOf(env);
	}

	/**
	 * Reads the settings file through the application's assets and sets every endpoint, id and
	 * key from it. Before the application exists nothing is read.
	 */
	public static void initEnvironmentConfig() {
		Context context = GlobalApplication.getInstance();
		// The assets are reachable only through a Context, so without the application nothing can
		// be read.
		if (context == null) {
			return;
		}
		Properties settings = new Properties();
		InputStream in = null;
		try {
			in = context.getAssets().open(SETTINGS_FILE);
			settings.load(in);
		} catch (IOException e) {
			// On a read failure the method returns before any field is set, so earlier values stay
			// as they were.
			DeviceUtil.reportSilently();
			return;
		} finally {
			try {
				// The stream is closed on every path, including a failed load; a failure to close
				// is only reported.
				if (in != null) in.close();
			} catch (IOException e) {
				DeviceUtil.reportSilently();
			}
		}
		// server.url is the prefix of every address built below.
		String server = serverUrl = settings.getProperty("server.url");

		// parseBoolean gives false for a missing key or any text other than "true" in any case.
		useOnline = Boolean.parseBoolean(settings.getProperty("useOnline"));
		useTest = Boolean.parseBoolean(settings.getProperty("useTest"));
		releaseMode = Boolean.parseBoolean(settings.getProperty("releaseMode"));
		env = settings.getProperty("env");

		// Every variant of a service gets the same address and namespace, so whichever variant
		// useOnline and useTest pick, the request goes to the same place.
		upmsLanUrl = upmsWanTestUrl = upmsWanUrl = upmsOnlineUrl = server + settings.getProperty("upms.path");
		upmsLanNamespace = upmsWanTestNamespace = upmsWanNamespace = upmsOnlineNamespace = settings.getProperty("upms.namespace");
		upms2LanUrl = upms2WanTestUrl = upms2WanUrl = server + settings.getProperty("upms2.path");
		upms2LanNamespace = upms2WanTestNamespace = upms2WanNamespace = settings.getProperty("upms2.namespace");
		iphoneLanUrl = iphoneWanTestUrl = iphoneWanUrl = iphoneOnlineUrl = server + settings.getProperty("iphone.path");
		iphoneLanNamespace = iphoneWanTestNamespace = iphoneWanNamespace = iphoneOnlineNamespace = settings.getProperty("iphone.namespace");
		orderLanUrl = orderWanTestUrl = orderWanUrl = orderOnlineUrl = server + settings.getProperty("order.path");
		orderLanNamespace = orderWanTestNamespace = orderWanNamespace = orderOnlineNamespace = settings.getProperty("order.namespace");
		caseLanUrl = caseWanTestUrl = caseWanUrl = caseOnlineUrl = server + settings.getProperty("case.path");
		caseLanNamespace = caseWanTestNamespace = caseWanNamespace = caseOnlineNamespace = settings.getProperty("case.namespace");
		bankLanUrl = bankWanTestUrl = bankWanUrl = bankOnlineUrl = server + settings.getProperty("bank.path");
		bankLanNamespace = bankWanTestNamespace = bankWanNamespace = bankOnlineNamespace = settings.getProperty("bank.namespace");
		appLanUrl = appWanTestUrl = appWanUrl = appOnlineUrl = server + settings.getProperty("app.path");
		appLanNamespace = appWanTestNamespace = appWanNamespace = appOnlineNamespace = settings.getProperty("app.namespace");

		// A key missing from the file leaves its field null.
		merchantNo = settings.getProperty("merchantNo");
		merchantKey = settings.getProperty("merchantKey");
		termNo = settings.getProperty("termNo");
		signKey = settings.getProperty("signKey");
		refundId = settings.getProperty("refundId");
		walletKey = settings.getProperty("walletKey");
		walletId = settings.getProperty("walletId");
		merNo = settings.getProperty("merNo");
		macKey = settings.getProperty("macKey");
		channelCode = settings.getProperty("channelCode");
		terminalNo = settings.getProperty("terminalNo");
		signSecret = settings.getProperty("signSecret");
		secretKey = settings.getProperty("secretKey");
		channelNo = settings.getProperty("channelNo");
		signPrefix = settings.getProperty("signPrefix");
		encryptKey = settings.getProperty("encryptKey");
		bankSignSalt = settings.getProperty("bankSignSalt");
		bankSignKey = settings.getProperty("bankSignKey");
		bankMerNo = settings.getProperty("bankMerNo");
		termKey = settings.getProperty("termKey");
		transferSalt = settings.getProperty("transferSalt");
		transferMerNo = settings.getProperty("transferMerNo");
		transferKey = settings.getProperty("transferKey");
		smsTerminalNo = settings.getProperty("smsTerminalNo");
		smsStoreNo = settings.getProperty("smsStoreNo");
		refundSignKey = settings.getProperty("refundSignKey");
		refundKey = settings.getProperty("refundKey");
		queryTerminalNo = settings.getProperty("queryTerminalNo");
		paySignKey = settings.getProperty("paySignKey");
		payMerchantNo = settings.getProperty("payMerchantNo");
		payKey = settings.getProperty("payKey");
		channel = settings.getProperty("channel");
		bankTermNo = settings.getProperty("bankTermNo");
		appTermNo = settings.getProperty("appTermNo");
		agentStoreNo = settings.getProperty("agentStoreNo");
		RECHARGE_TERM_NO = settings.getProperty("RECHARGE_TERM_NO");
		RECHARGE_PASSWORD = settings.getProperty("RECHARGE_PASSWORD");
		RECHARGE_STORE_NO = settings.getProperty("RECHARGE_STORE_NO");
		SPECIAL_STORE_NO = settings.getProperty("SPECIAL_STORE_NO");
		MERCHANT_NO = settings.getProperty("MERCHANT_NO");
		MERCHANT_KEY = settings.getProperty("MERCHANT_KEY");
		SMS_TERM_NO = settings.getProperty("SMS_TERM_NO");
		SMS_STORE_NO = settings.getProperty("SMS_STORE_NO");
		SMS_KEY = settings.getProperty("SMS_KEY");
		BANK_TERM_NO = settings.getProperty("BANK_TERM_NO");
		BANK_SIGN_KEY = settings.getProperty("BANK_SIGN_KEY");
		BANK_MER_NO = settings.getProperty("BANK_MER_NO");
		BANK_KEY = settings.getProperty("BANK_KEY");
		APP_TERM_PWD = settings.getProperty("APP_TERM_PWD");
		APP_TERM_NO = settings.getProperty("APP_TERM_NO");

		// These keys must be present: a missing one makes getProperty return null and split throw.
		// split keeps inner empty entries but drops trailing ones, so "a,,b" gives 3 entries and
		// "a,b," gives 2.
		bankCodes = settings.getProperty("bankCodes").split(",");
		bankKeys = settings.getProperty("bankKeys").split(",");
		bankMerchantIds = settings.getProperty("bankMerchantIds").split(",");
		bankSecrets = settings.getProperty("bankSecrets").split(",");
		rechargeAmounts = settings.getProperty("rechargeAmounts").split(",");
		currencyNames = settings.getProperty("currencyNames").split(",");
		currencyCodes = settings.getProperty("currencyCodes").split(",");

		// Each of these settings is a path appended to server.url, not a full address.
		payUrl = server + settings.getProperty("payUrl");
		payResultUrl = server + settings.getProperty("payResultUrl");
		chargeResultUrl = server + settings.getProperty("chargeResultUrl");
		signResultUrl = server + settings.getProperty("signResultUrl");
		activateResultUrl = server + settings.getProperty("activateResultUrl");
	}
}
