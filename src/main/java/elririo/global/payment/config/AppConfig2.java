/*
 * Holds process-wide mutable settings and session data as public static fields with defaults:
 * screen size, the current user and server address, account amounts and limits kept as decimal
 * strings, feature flags, update and download state, and web service endpoints for test, staging,
 * backup and production. Every field can be read and reassigned from anywhere, so its value is
 * shared across the app. The alias section copies endpoint strings at class load time, so
 * reassigning a source field later does not change its alias.
 */
package elririo.global.payment.config;

import elririo.global.payment.model.PaymentRequest;

/**
 * 应用程序全局配置类
 */
public final class AppConfig2 {

	/** 分辨率设置 */
	public static int screenWidth = 480;
	/**
	 * The defaults of 480 by 800 pixels hold until some code assigns the real display size.
	 */
	public static int screenHeight = 800;
	
	/** 用户相关信息 */
	public static String serverAddress;
	/**
	 * currentUser has no initializer and starts null, so readers must check it before use.
	 */
	public static PaymentRequest currentUser;
	/**
	 * The last order id and amount start as empty strings rather than null.
	 */
	public static String lastOrderId = "";
	public static String lastAmount = "";
    /**
     * Amounts are kept as two-decimal strings such as 0.00 and counts as whole-number strings such
     * as 0; parse them before doing arithmetic.
     */
    public static String balance = "0.00";
    public static String totalAmount = "0.00";
    public static String refundAmount = "0.00";
    public static String feeAmount = "0.00";
    public static String tradeAmount = "0.00";
    public static String tradeCount = "0";
    public static String limitAmount = "0.00";
    public static String dailyAmount = "0.00";
    public static String monthlyAmount = "0.00";
    public static String frozenAmount = "0.00";
    public static String points = "0";
    public static String couponCount = "0";
    public static String extraBalance = "0.00";
    public static String quotaAmount = "0.00";
    public static String singleLimit = "0.00";
    public static String remainingQuota = "0.00";
    public static String monthlyLimit = "0.00";
    public static String yearlyLimit = "0.00";
    public static String dayUpperLimit = "0.00";
    public static String monthUpperLimit = "0.00";
    public static String monthRemainingLimit = "0.00";
    public static String centerDayUpperLimit = "0.00";
    public static String centerOnceUpperLimit = "0.00";
    public static String onceLimit = "0.00";
    public static String maxLimit = "0.00";
    public static String monthLimit = "0.00";
    public static String remainLimit = "0.00";
    public static String daySum = "0.00";
    public static String dayTradeLimit = "0.00";
    public static String dayTradeAllLimit = "0.00";
    public static String monthTradeLimit = "0.00";
    public static String realNameLimit = "0.00";
    public static String remainMonthLimit = "0.00";
    public static String payLimit = "0.00";
    public static String dayCurrentLimit = "0.00";
    public static String dayTotalLimit = "0.00";
    public static String monthTotalLimit = "0.00";
    public static String consumedAmount = "0.00";
    public static String totalConsumption = "0.00";
    public static String maxLoginQuota = "0.00";
    public static String dayAvailable = "0.00";
    public static String monthAvailable = "0.00";
    /**
     * nfcData starts empty, while positions starts null since it has no initializer.
     */
    public static String nfcData = "";
    public static String positions;
	/**
	 * Each mode and channel flag starts false, so any feature gated on one stays off until code
	 * sets it.
	 */
	public static boolean isDebugMode = false;
	public static boolean isLoggedIn = false;
	public static boolean isFirstLaunch = false;
	public static boolean useMerchantNo = false;
	public static boolean useMerchantTermNo = false;
	public static boolean useAppTerminal = false;
	public static boolean useCard81 = false;
	public static boolean useCard81Backup = false;
	public static boolean staffCardLogin = false;
	public static boolean merchantMode = false;
	public static boolean directSaleMode = false;
	public static boolean gameChannelMode = false;
	public static boolean primaryMode = false;
	public static boolean secondaryMode = false;
	public static boolean primaryChannelEnabled = false;
	public static boolean secondaryChannelEnabled = false;

	/** 应用更新相关信息 */
	public static int retryCount = 0;
	/**
	 * isUpdating and errorCode start at false and zero; like retryCount above, they hold update
	 * state between calls.
	 */
	public static boolean isUpdating = false;
	public static int errorCode = 0;

	/** 下载相关信息 */
	public static String downloadPath = "Ticket/download/";
	/**
	 * downloadPath is a relative folder ending in a slash, so a file name can be appended
	 * directly; apkDownloadUrl names the package to fetch.
	 */
	public static String apkDownloadUrl = "http://www.appfiles.example/Build0198.apk";
	
	/** 测试环境地址 */
	public static String devUmpsTradeWithPortUrl = "http://10.200.27.190:8081/webservice/services/UmpsTradeService";
	/**
	 * Some test endpoints name an explicit port, while others use the scheme's default port.
	 */
	public static String devUmpsTradeUrl = "http://10.200.27.190/webservice/services/UmpsTradeService";
	public static String devSpaceWithPortUrl = "http://10.200.48.135:8080/webservice/services/SpaceService";
	public static String devPhoneUrl = "http://10.200.48.135/webservice/services/IPhoneService";
	public static String devCaseWithPortUrl = "http://10.200.27.190:8081/webservice/services/CaseService";
	public static String dsfTestUrl = "http://172.20.18.225:8080/EpayDsf/services/EpayDsfService";
	/**
	 * The test Apps entry ends in ?wsdl, so it points at the service description rather than the
	 * endpoint itself.
	 */
	public static String appsTestWsdlUrl = "http://172.20.18.128:8080/webservice/services/AppsService?wsdl";
	
	/** 预发布环境地址 */
	public static String stagingUmpsTradeUrl = "http://10.200.48.135/webservice/services/UmpsTradeService";
	/**
	 * Staging entries come in pairs: a primary host and a backup host serving the same service
	 * paths.
	 */
	public static String backupUmpsTradeUrl = "http://10.200.48.141/webservice/services/UmpsTradeService";
	/**
	 * This copy holds the same value as stagingUmpsTradeUrl, but the two are separate fields, so
	 * either can be reassigned alone.
	 */
	public static String stagingUmpsTradeCopyUrl = "http://10.200.48.135/webservice/services/UmpsTradeService";
	public static String backupUmpsTradeCopyUrl = "http://10.200.48.141/webservice/services/UmpsTradeService";
	public static String stagingSpaceUrl = "http://10.200.48.135/webservice/services/SpaceService";
	public static String backupSpaceWithPortUrl = "http://10.200.48.141:8080/webservice/services/SpaceService";
	public static String stagingMobileUrl = "http://10.200.48.135/webservice/services/IMobileService";
	public static String backupMobileUrl  = "http://10.200.48.141/webservice/services/IMobileService";
	public static String stagingCaseUrl = "http://10.200.48.135/webservice/services/CaseService";
	public static String backupCaseUrl = "http://10.200.48.141/webservice/services/CaseService";	
	public static String stagingDsfWsdlUrl = "http://10.200.48.135/EpayDsf/services/EpayDsfService?wsdl";
	public static String backupDsfWsdlUrl = "http://10.200.48.141/EpayDsf/services/EpayDsfService?wsdl";
	public static String stagingAppsWsdlUrl = "http://10.200.48.135/webservice/services/AppsService?wsdl";
	public static String backupAppsWsdlUrl = "http://10.200.48.141/webservice/services/AppsService?wsdl";
	
	/** 正式环境地址 */
	public static String prodUmpsTradeSecureUrl = "https://www.service-host.example/webservice/services/UmpsTradeService";
	/**
	 * Production entries mix https and http schemes from one service to the next.
	 */
	public static String prodSpaceUrl = "http://www.service-host.example/webservice/services/SpaceService";
	public static String prodMobileSecureUrl = "https://www.service-host.example/webservice/services/IMobileService";
	public static String prodCaseUrl = "http://www.service-host.example/webservice/services/CaseService";
	public static String prodDsfSecureUrl = "https://www.service-host.example/EpayDsf/services/EpayDsfService";
	public static String prodAppsSecureUrl = "https://www.service-host.example/webservice/services/AppsService";

	
	/** Web服务地址及命名空间 */
	public static String devUmpsTradeAltUrl = devUmpsTradeWithPortUrl;
	/**
	 * Each alias is initialized from a field declared above it; static initializers run in text
	 * order, so moving an alias above its source would leave it null.
	 */
	public static String devUmpsTradeBareUrl = devUmpsTradeUrl;
	public static String devSpaceAltUrl = devSpaceWithPortUrl;
	public static String devPhoneAltUrl = devPhoneUrl;
	public static String devCaseAltUrl = devCaseWithPortUrl;
	/**
	 * The dsf namespace value is a namespace identifier, not an endpoint, and several aliases
	 * below copy it.
	 */
	public static String dsfNamespaceUrl = "http://webservice.dsf.elririo.cn";
	public static String appsTestWsdlAltUrl = appsTestWsdlUrl;
	public static String stagingUmpsTradeAltUrl = stagingUmpsTradeUrl;
	public static String backupUmpsTradeAltUrl = backupUmpsTradeUrl;
	public static String stagingSpaceAltUrl = stagingSpaceUrl;
	public static String backupSpaceAltUrl = backupSpaceWithPortUrl;
	public static String stagingUmpsTradeBareUrl = stagingUmpsTradeCopyUrl;
	public static String backupUmpsTradeBareUrl = backupUmpsTradeCopyUrl;
	public static String stagingMobileAltUrl = stagingMobileUrl;
	public static String backupMobileAltUrl = backupMobileUrl;
	public static String stagingCaseAltUrl = stagingCaseUrl;
	public static String backupCaseAltUrl = backupCaseUrl;	
	public static String dsfNamespaceAltUrl = dsfNamespaceUrl;
	public static String dsfNamespaceAlt2Url = dsfNamespaceUrl;
	public static String stagingAppsAltWsdlUrl = stagingAppsWsdlUrl;
	public static String backupAppsAltWsdlUrl = backupAppsWsdlUrl;
	
	/** 正式环境Web服务地址及命名空间 */
	public static String prodUmpsTradeUrl = "http://www.service-host.example/webservice/services/UmpsTradeService";
	/**
	 * These production entries restate, as literals rather than references, http forms of the same
	 * hosts as the secure fields above.
	 */
	public static String prodSpaceAltUrl = "http://www.service-host.example/webservice/services/SpaceService";
	public static String prodMobileUrl = "http://www.service-host.example/webservice/services/IMobileService";
	public static String prodCaseAltUrl = "http://www.service-host.example/webservice/services/CaseService";
	/**
	 * Production reuses the same dsf namespace as the other environments.
	 */
	public static String dsfNamespaceAlt3Url = dsfNamespaceUrl;
	public static String prodAppsWsdlUrl = "http://www.service-host.example/webservice/services/AppsService?wsdl";

	/** <活动网页>地址 */
	public static String globalCashActivityUrl = "http://www.promo-site.example/m/act/index.html";
	/**
	 * The activity page addresses share one host and differ only in path.
	 */
	public static String globalCashScenarioUrl = "http://www.promo-site.example/m/UsageScenario/index.html";
	public static String globalCashLatestUrl = "http://www.promo-site.example/m/LatestActivity/index.html ";
}
