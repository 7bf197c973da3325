/*
 * Confirms a card payment or recharge: onCreate reads the trade details from the launching Intent,
 * shows the amount and a masked card number, and picks a memo from posType. Each request method
 * then fills shared instance fields, builds an XML payload with an MD5 sign or MAC over its fields
 * in a fixed order, sends it with SoapClient, and keeps the reply in response. termNo, storeNo,
 * requestTime, orderNo, track2 and validity are shared, so each call overwrites what the previous
 * one left. onCreate must run first, and pin and payPassWord must hold values before the methods
 * that read them.
 */
package elririo.global.payment.ui.quickpay;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import app.util.AmountUtils;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

public class GatheringConfirmActivity extends BaseActivity{
	/**
	 * Set in onCreate to the activity being created; onCreate also uses it to finish itself when
	 * the card number is rejected.
	 */
	public static GatheringConfirmActivity instance = null;
	
	SoapClient request;
	Handler resultHandler;
	/**
	 * Raw reply of the most recent request method; each call replaces it.
	 */
	String response = "";
	
	Intent intent;
	Bundle extras;
	
	String tranAccount; //转入帐号
	String tradeDate; //交易时间
	String track2;
	String amount; //交易金额
	String tradeNo;//交易流水号
	String swiperSn;//刷卡器SN号
	int posType;//充值类型
	
	String payAmount;//充值金额
	String phoneNum;//手机号码
	String smsContent;//短信内容
	
	String qqNum;//qq号码 (用于qq充值)
	String cardId;//点卡类型
	String priceId;//点卡面额
	String gameName;//游戏名称 (用于游戏充值)
	String areaName;//充值区服 (用于游戏充值)
	String account;//游戏账号 (用于游戏充值)
	
	String totalAmount; //AA分账账目金额
	String position;//AA分账职位
	String number;//AA分账人数
	
	String userId; //转账用户Id
	String remark;//转账备注
	String creditCardNo; //信用还款卡号
	String memberNo;//会员卡号
	String netMac;
	String userNo;
	String storeNo;
	String signKey;
	String termNo;
	String userToken;
	String memo;
	String gameStoreNo;
	String qqStoreNo;
	String server;
	String tradeTimeText;
	
	private TextView cardNoView;
	private TextView moneyView;
	EditText passwordView;
	Button nextButton;
	String payAccNo;
	String payPassWord;
	
	String pendingValue;
	String termPassword;
	String payBankAccNo;
	String payAccType;
	String repaymentFlag;
	String orderNo;
	String orderNoInput;
	String payWay;
	String payType;
	String pin;
	String accountNo;
	String operator;
	String track3;
	String mobileNum;
	String toFlag;
	String requestTime;
	String inputWay;
	String swipePass;
	String recAccName;
	String recCardNo;
	String summary;
	String tranCode;
	String packId;
	String cardNo;
	String termPwd;
	String chargeCount;
	String plainPwd;
	String validity;
	String downCount;
	
	/**
	 * Selects the transaction code in appsEasyPay; onCreate overwrites it with the IsPay extra,
	 * which reads as 0 when absent.
	 */
	int payFlag = 1;
	
	/**
	 * Chooses how the PIN is encrypted (its text bytes when true, parsed as hex when false) and
	 * whether onCreate shows the card number uncut.
	 */
	boolean isBankCard = false;//是信用卡还是储蓄卡

	/**
	 * HTML-encodes markup characters such as < and &; null passes through and prints as null when
	 * concatenated. Only sendCustomSms uses it.
	 */
	private static String escapeXml(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	/**
	 * User type "3" sends through the special store number instead of the SMS store; the same
	 * storeNo then goes into both the sign and the XML.
	 */
	void sendCustomSms() {
		termNo = AppConfig.SMS_TERM_NO;
		if (userInfo.getUserType().equals("3")) {
			storeNo = AppConfig.SPECIAL_STORE_NO;
		} else {
			storeNo = AppConfig.SMS_STORE_NO;
		}
		mobileNum = phoneNum;
		requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
		termPwd = AppConfig.SMS_KEY;
		String content = smsContent;
		// The amount text gets the yuan suffix, so "12.50" becomes "12.50元".
		String dealFee = amount + "元";
		// The sign is the MD5 of terminal, store, mobile, request time and key joined in exactly
		// this order, and the server must join them the same way.
		String sign = Md5.md5Hex(termNo + storeNo + mobileNum + requestTime + termPwd);
		HashMap params = XmlBuilder.newMap("requestXml",
				new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<sendCustomSmsReq>")
				.append("<terminalNo>" + termNo + "</terminalNo>").append("<storeNo>" + storeNo + "</storeNo>")
				.append("<mobile>" + escapeXml(mobileNum) + "</mobile>").append("<sign>" + sign + "</sign>")
				.append("<requestTime>" + requestTime + "</requestTime>").append("<sendSmsRequest>")
				.append("<smsType>" + "B007" + "</smsType>")
				.append("<sendType>" + "0" + "</sendType>")
				.append("<pField1>" + escapeXml(content) + "</pField1>").append("<pDealFee>" + escapeXml(dealFee) + "</pDealFee>")
				.append("</sendSmsRequest>").append("</sendCustomSmsReq>").toString());
		response = new SoapClient().call("sendCustomSms", params, ServiceType.IPHONE, NetworkType.WAN);
	}

	/**
	 * Signs a card-download request; the millisecond clock value is sent as both storeOrderNo and
	 * requestTime, while the requestTime field set next is not placed in this payload.
	 */
	void downloadCard() {
		requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String orderTime = String.valueOf(new Date().getTime());
		userNo = userInfo.getUserNo();
		termNo = AppConfig.RECHARGE_TERM_NO;
		termPassword = AppConfig.RECHARGE_PASSWORD;
		storeNo = AppConfig.RECHARGE_STORE_NO;
		// Runs after storeNo is assigned, so user type "3" replaces it in both the sign and the
		// params.
		if (userInfo.getUserType().equals("3")) {
			storeNo = AppConfig.SPECIAL_STORE_NO;
		}
		mobileNum = phoneNum;
		netMac = "001109F69C46";
		downCount = "1";
		// The hash covers store, terminal, card id, price id, count, netMac, order time and
		// password in this order; reordering breaks the sign.
		String sign = Md5.md5Hex(storeNo + termNo + cardId + priceId + downCount + netMac + orderTime
				+ termPassword);
		// LinkedHashMap keeps put order, so anything that iterates these params sees the elements
		// in the order written here.
		LinkedHashMap params = new LinkedHashMap<>();
		params.put("storeNo", storeNo);
		params.put("terminalNo", termNo);
		params.put("cardId", cardId);
		params.put("priceId", priceId);
		params.put("downCount", downCount);
		params.put("netMac", netMac);
		params.put("userNo", userNo);
		params.put("storeOrderNo", orderTime);
		params.put("requestTime", orderTime);
		params.put("sign", sign);
		params.put("acctId", userInfo.getAcctId());
		params.put("payPassWord", payPassWord);
		params.put("checkType", "02");
		String requestXml = XmlBuilder.buildXml("getDownLoadCard", params);
		LinkedHashMap requestParams = new LinkedHashMap<>();
		requestParams.put("requestXml", requestXml);
		response = new SoapClient().call("getDownLoadCard", requestParams, ServiceType.IPHONE, NetworkType.WAN);
	}

	void terminalAirDeposit() {
		// Rewrites every ".00" as ".0", so "50.00" becomes "50.0", while "50.5" stays unchanged;
		// the changed text is what gets signed and sent.
		String depositAmount = payAmount.replace(".00", ".0");
		requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String reqTime = String.valueOf(new Date().getTime());
		termNo = AppConfig.RECHARGE_TERM_NO;
		termPassword = AppConfig.RECHARGE_PASSWORD;
		mobileNum = phoneNum;
		userToken = userInfo.getToken();
		// Math.abs leaves Integer.MIN_VALUE negative, so in that one case the suffix carries a
		// minus sign.
		int random = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		//去掉手机号首位后拼接随机数作为流水号
		String storeSeq = phoneNum.substring(1, phoneNum.length()) + String.valueOf(random);
		// The terminal password appears both near the start and at the end of the hashed text, and
		// the empty string stands for the blank areaCode sent below.
		String sign = Md5.md5Hex(termNo + termPassword + mobileNum + depositAmount + "" + storeSeq + reqTime
				+ termPassword);
		LinkedHashMap params = new LinkedHashMap<>();
		params.put("terminalNo", termNo);
		params.put("password", termPassword);
		params.put("mobileNum", mobileNum);
		params.put("amount", depositAmount);
		params.put("areaCode", "");
		params.put("requestTime", reqTime);
		params.put("sign", sign);
		params.put("storeSeq", storeSeq);
		params.put("acctId", userInfo.getUserNo());
		params.put("userNo", userInfo.getUserNo());
		params.put("payPassWord", payPassWord);
		params.put("checkType", "02");
		String requestXml = XmlBuilder.buildXml("terminalAirDepositNew", params);
		LinkedHashMap requestParams = new LinkedHashMap<>();
		requestParams.put("requestXml", requestXml);
		request = new SoapClient();
		// The SOAP method is terminalAirDeposit while the XML root built above is
		// terminalAirDepositNew.
		response = request.call("terminalAirDeposit", requestParams, ServiceType.IPHONE, NetworkType.WAN);
	}

	/**
	 * Builds the order number from the last six characters of the account id plus a random number,
	 * so an account id shorter than six characters makes substring throw.
	 */
	void qqDirectCharge() {
		requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
		termPwd = AppConfig.RECHARGE_TERM_NO;
		termPassword = AppConfig.RECHARGE_PASSWORD;
		termNo = AppConfig.RECHARGE_TERM_NO;
		qqStoreNo = AppConfig.RECHARGE_STORE_NO;
		mobileNum = userInfo.getPhoneNum();
		cardNo = userInfo.getAcctId();
		accountNo = userInfo.getUserNo();
		int random = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		String chargeOrderNo;
		if (accountNo.length() <= 10) {
			// For account id "6222020012345678" and random 4321 the order number is "3456784321".
			chargeOrderNo = cardNo.substring(cardNo.length() - 6) + String.valueOf(random);
		} else {
			chargeOrderNo = cardNo.substring(cardNo.length() - 6) + String.valueOf(random);
		}
		chargeCount = "1";
		payType = "00";
		operator = userInfo.getOperator();
		// The two empty strings match the blank server and area params, keeping the signed text
		// aligned with what is sent.
		String sign = Md5.md5Hex(qqStoreNo + termNo + qqNum + "" + "" + chargeOrderNo + cardId + priceId
				+ chargeCount + payType + requestTime + termPassword);
		LinkedHashMap params = new LinkedHashMap<>();
		params.put("storeNo", qqStoreNo);
		params.put("terminalNo", termNo);
		params.put("account", qqNum);
		params.put("server", "");
		params.put("area", "");
		params.put("orderNo", chargeOrderNo);
		params.put("cardId", cardId);
		params.put("priceId", priceId);
		params.put("operator", operator);
		params.put("chargeCount", chargeCount);
		params.put("payType", payType);
		params.put("requestTime", requestTime);
		params.put("sign", sign);
		params.put("acctId", userInfo.getAcctId());
		params.put("payPassWord", payPassWord);
		params.put("checkType", "02");
		HashMap requestParams = XmlBuilder.newMap("requestXml", XmlBuilder.buildXml("directCharge", params));
		request = new SoapClient();
		response = request.call("directCharge", requestParams, ServiceType.IPHONE, NetworkType.WAN);
	}

	/**
	 * Same directCharge request as the QQ path, but it sends the game account, server and area,
	 * and hashes with GBK.
	 */
	void gameDirectCharge() {
		termNo = AppConfig.RECHARGE_TERM_NO;
		termPwd = AppConfig.RECHARGE_PASSWORD;
		gameStoreNo = AppConfig.RECHARGE_STORE_NO;
		requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
		payType = "00";
		chargeCount = "1";
		int random = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		accountNo = userInfo.getUserNo();
		if (accountNo.length() < 11) {
			orderNo = userInfo.getAcctId().substring(userInfo.getAcctId().length() - 6) + String.valueOf(random);
		} else {
			orderNo = userInfo.getAcctId().substring(userInfo.getAcctId().length() - 6) + String.valueOf(random);
		}
		operator = userInfo.getOperator();
		// GBK decides the bytes hashed for any Chinese characters in account or area names; the
		// lowercase step makes the hex digits lowercase whatever case Md5.md5 returns.
		String sign = Md5.md5(gameStoreNo + termNo + account + server + areaName + orderNo + cardId
				+ priceId + chargeCount + payType + requestTime + termPwd, "GBK").toLowerCase();
		LinkedHashMap params = new LinkedHashMap<>();
		params.put("storeNo", gameStoreNo);
		params.put("terminalNo", termNo);
		params.put("account", account);
		params.put("server", server);
		params.put("area", areaName);
		params.put("orderNo", orderNo);
		params.put("cardId", cardId);
		params.put("priceId", priceId);
		params.put("operator", operator);
		params.put("chargeCount", chargeCount);
		params.put("payType", payType);
		params.put("requestTime", requestTime);
		params.put("sign", sign);
		params.put("acctId", userInfo.getAcctId());
		params.put("payPassWord", payPassWord);
		params.put("checkType", "02");
		HashMap requestParams = XmlBuilder.newMap("requestXml", XmlBuilder.buildXml("directCharge", params));
		response = new SoapClient().call("directCharge", requestParams, ServiceType.IPHONE, NetworkType.WAN);
	}

	void payTo() {
		termNo = AppConfig.BANK_TERM_NO;
		requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
		tranCode = "8004";
		storeNo = AppConfig.BANK_MER_NO;
		termPwd = AppConfig.BANK_KEY;
		payBankAccNo = "";
		String encryptedPin = "";
		plainPwd = pin;
		//加密密码并转成十六进制
		if (isBankCard) {
			byte[] bytes = DesUtils.encryptDes(plainPwd.getBytes(), HexUtils.fromHex(termPwd));
			int length = bytes.length;
			for (int index = 0; index < length; index++) {
				encryptedPin = encryptedPin + Md5.byteToHex(bytes[index]);
			}
		} else {
			byte[] bytes = DesUtils.encryptDes(HexUtils.fromHex(plainPwd), HexUtils.fromHex(termPwd));
			int length = bytes.length;
			for (int index = 0; index < length; index++) {
				encryptedPin = encryptedPin + Md5.byteToHex(bytes[index]);
			}
		}
		swipePass = encryptedPin;
		payType = "0";
		toFlag = "";
		orderNo = String.valueOf(System.currentTimeMillis());
		// When track2 has "=", the four characters after it are kept in their original order:
		// "2512..." gives "2512". Without "=", payAccNo must be at least 26 characters long; its
		// characters 24–25 and 22–23 form the validity, and characters 4–19 become the card
		// number.
		if (track2 != null && !"".equals(track2)) {
			String[] parts = track2.split("=");
			if (parts.length > 1) {
				validity = parts[1].substring(0, 2) + parts[1].substring(2, 4);
			} else {
				validity = payAccNo.substring(24, 26) + payAccNo.substring(22, 24);
				payAccNo = payAccNo.substring(4, 20);
			}
		}
		// Wraps track2 in the ";" and "?" sentinels and stores the result back in the field, so a
		// second call wraps it again; a null track2 becomes ";null?".
		track2 = ";" + track2 + "?";
		track3 = "";
		if (isBankCard) {
			payWay = "2";
		} else {
			payWay = "3";
		}
		tradeDate = DateUtils.formatNow("yyyyMMdd");
		mobileNum = phoneNum;
		summary = "转账";
		recCardNo = userId;
		recAccName = remark;
		String payCardNo = userInfo.getAcctId();
		signKey = AppConfig.BANK_SIGN_KEY;
		// This text only feeds the sign; the payload actually sent is rebuilt from the maps below,
		// so a field changed in one place and not the other makes the signed text differ from what
		// is sent.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<payTo>")
				.append("<header>").append("<tranCode>" + tranCode + "</tranCode>")
				.append("<termNo>" + termNo + "</termNo>").append("<merNo>" + storeNo + "</merNo>")
				.append("<trackNo>" + requestTime + "</trackNo>").append("<reqTime>" + requestTime + "</reqTime>")
				.append("</header>").append("<dataBody>").append("<payCardNo>" + payCardNo + "</payCardNo>")
				.append("<payBankAccNo>" + payBankAccNo + "</payBankAccNo>")
				.append("<payPass>" + "" + "</payPass>")
				.append("<payWay>" + payWay + "</payWay>").append("<payType>" + payType + "</payType>")
				.append("<track2>" + track2 + "</track2>").append("<track3></track3>")
				.append("<swipePass>" + swipePass + "</swipePass>").append("<toFlag>" + toFlag + "</toFlag>")
				.append("<orderNo>" + orderNo + "</orderNo>")
				.append("<amount>" + AmountUtils.toCents(amount) + "</amount>")
				.append("<tradeDate>" + tradeDate + "</tradeDate>")
				.append("<recCardNo>" + recCardNo + "</recCardNo>")
				.append("<recAccName>" + recAccName + "</recAccName>").append("<mobNo>" + mobileNum + "</mobNo>")
				.append("<summary>" + summary + "</summary>").append("</dataBody>").append("</payTo>").toString();
		// The sign is the MD5 of the whole XML text followed by the sign key and the terminal key,
		// hashed as UTF-8.
		String sign = Md5.md5(xml + signKey + termPwd, "UTF-8");
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("tranCode", tranCode);
		header.put("termNo", termNo);
		header.put("merNo", storeNo);
		header.put("trackNo", requestTime);
		header.put("reqTime", requestTime);
		header.put("sign", sign);
		LinkedHashMap dataBody = new LinkedHashMap<>();
		dataBody.put("payCardNo", payCardNo);
		dataBody.put("payBankAccNo", payBankAccNo);
		dataBody.put("payPass", "");
		dataBody.put("payWay", payWay);
		dataBody.put("payType", payType);
		dataBody.put("track2", track2);
		dataBody.put("track3", track3);
		dataBody.put("swipePass", swipePass);
		dataBody.put("toFlag", toFlag);
		dataBody.put("orderNo", orderNo);
		dataBody.put("amount", AmountUtils.toCents(amount));
		dataBody.put("tradeDate", tradeDate);
		dataBody.put("recCardNo", recCardNo);
		dataBody.put("recAccName", recAccName);
		dataBody.put("mobNo", mobileNum);
		dataBody.put("summary", summary);
		LinkedHashMap data = new LinkedHashMap<>();
		data.put("header", header);
		data.put("dataBody", dataBody);
		// The header and dataBody maps are nested under a payTo root and sent as arg0 to the BANK
		// service.
		HashMap requestParams = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("payTo", data));
		response = new SoapClient().call("payTo", requestParams, ServiceType.BANK, NetworkType.WAN);
	}

	void appsEasyPay() {
		packId = DateUtils.formatNow("yyyyMMddHHmmss");
		inputWay = "1";
		// posType 8264 (member card recharge in onCreate) charges the member number entered; every
		// other type uses the user's account id.
		if (posType == 8264) {
			cardNo = memberNo;
		} else {
			cardNo = userInfo.getAcctId();
		}
		payAccType = "1";
		// Maps payFlag 1–6 to a transaction code; flag 4 also sets repaymentFlag. Any other value,
		// including 0 from a missing IsPay extra, leaves tradeNo as it came from the Intent.
		if (payFlag == 1) {
			tradeNo = "7000";
		} else if (payFlag == 2) {
			tradeNo = "7001";
		} else if (payFlag == 3) {
			tradeNo = "7003";
		} else if (payFlag == 4) {
			tradeNo = "7002";
			repaymentFlag = "AAAA";
		} else if (payFlag == 5) {
			tradeNo = "7901";
		} else if (payFlag == 6) {
			tradeNo = "7902";
		}
		termPwd = AppConfig.APP_TERM_PWD;
		plainPwd = pin;
		if (track2 != null && !"".equals(track2)) {
			String[] parts = track2.split("=");
			if (parts.length > 1) {
				// Unlike payTo, the two pairs are swapped: "2512..." after the "=" gives "1225".
				validity = parts[1].substring(2, 4) + parts[1].substring(0, 2);
			} else {
				validity = payAccNo.substring(24, 26) + payAccNo.substring(22, 24);
				payAccNo = payAccNo.substring(4, 20);
				// A card number taken from payAccNo instead of track2 is marked as account type
				// "0".
				payAccType = "0";
			}
		}
		track2 = ";" + track2 + "?";
		String encryptedPin;
		//加密密码并转成十六进制
		if (isBankCard) {
			byte[] bytes = DesUtils.encryptDes(plainPwd.getBytes(), HexUtils.fromHex(termPwd));
			int length = bytes.length;
			encryptedPin = "";
			for (int index = 0; index < length; index++) {
				encryptedPin = encryptedPin + Md5.byteToHex(bytes[index]);
			}
		} else {
			byte[] bytes = DesUtils.encryptDes(HexUtils.fromHex(plainPwd), HexUtils.fromHex(termPwd));
			int length = bytes.length;
			encryptedPin = "";
			for (int index = 0; index < length; index++) {
				encryptedPin = encryptedPin + Md5.byteToHex(bytes[index]);
			}
		}
		track3 = "";
		// A TradeNo extra, copied into orderNoInput by onCreate, becomes the order number;
		// otherwise characters 5–13 of the yyyyMMddHHmmss clock are used, which is the second
		// month digit followed by dd, HH, mm and ss: nine digits.
		if (orderNoInput != null && !"".equals(orderNoInput)) {
			orderNo = orderNoInput;
		} else {
			orderNo = DateUtils.formatNow("yyyyMMddHHmmss").substring(5, 14);
		}
		// Nulls become empty strings so that neither the MAC text nor the XML contains the word
		// null.
		repaymentFlag = repaymentFlag == null ? "" : repaymentFlag;
		validity = validity == null ? "" : validity;
		creditCardNo = creditCardNo == null ? "" : creditCardNo;
		memo = "易刷支付";
		termNo = AppConfig.APP_TERM_NO;
		String payAmountText = AmountUtils.toCents(amount);
		requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String version = getAppVersion();
		String serialNo = swiperSn;
		// The MAC covers the sent fields in the same order as the params below and ends with
		// termPwd, which is hashed but not sent; both orders must change together.
		String mac = Md5.md5(packId + tradeNo + cardNo + inputWay + payAccNo + payAccType + encryptedPin
				+ validity + track2 + track3 + repaymentFlag + creditCardNo + payAmountText + orderNo + memo
				+ serialNo + version + termNo + requestTime + termPwd, "UTF-8");
		String traceText = "-pickId-" + packId + "-tradeNo--cardNo-" + cardNo + "-inputWay-" + inputWay
				+ "-payAccNo-" + payAccNo + "-payAccType-" + payAccType + "-strPwdStr-" + encryptedPin + "-validity-"
				+ validity + "-track2-" + track2 + "-track3--repaymentFlag---creditCardNo--" + creditCardNo
				+ "-strAmount-" + payAmountText + "-orderNo-" + orderNo + "-memo-" + memo + "-swiperSn-" + serialNo
				+ "-version-" + version + "-termNo-" + termNo + "-curDate-" + requestTime + "-termPwd-" + termPwd;
		DeviceUtil.logSilently();
		LinkedHashMap params = new LinkedHashMap<>();
		params.put("PackId", packId);
		params.put("TranCode", tradeNo);
		params.put("CardNo", cardNo);
		params.put("InputWay", inputWay);
		params.put("PayAccNo", payAccNo);
		params.put("PayAccType", payAccType);
		params.put("PayPwd", encryptedPin);
		params.put("Validity", validity);
		params.put("Track2", track2);
		params.put("Track3", track3);
		params.put("RepaymentFlag", repaymentFlag);
		params.put("CreditCardNo", creditCardNo);
		params.put("Amount", payAmountText);
		params.put("OrderNo", orderNo);
		params.put("Memo", memo);
		params.put("SwiperSn", serialNo);
		params.put("Version", version);
		params.put("TermNo", termNo);
		params.put("ReqTime", requestTime);
		params.put("Mac", mac);
		// The body goes under an AppsEasyPay root and is sent as the data parameter to the APP
		// service.
		HashMap requestParams = XmlBuilder.newMap("data", XmlBuilder.buildXml("AppsEasyPay", params));
		response = new SoapClient().call("appsEasyPay", requestParams, ServiceType.APP, NetworkType.WAN);
	}

	/**
	 * Puts a display time under TradeDate. posType 598 prefers a non-empty tradeDate from the
	 * Intent; otherwise it uses tradeTimeText reformatted from yyyyMMddHHmmss to yyyy-MM-dd
	 * HH:mm:ss, or the current time when tradeTimeText is empty. A parse failure leaves an empty
	 * string.
	 */
	void putTradeDate(Bundle bundle) {
		String tradeTime = "";
		if (tradeTimeText != null && !tradeTimeText.equals("")) {
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			try {
				Date date = format.parse(tradeTimeText);
				tradeTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
			} catch (ParseException e) {
				DeviceUtil.logSilently();
			}
		} else {
			tradeTime = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
		}
		if (posType == 598) {
			if (tradeDate != null && !tradeDate.equals("")) {
				bundle.putString("TradeDate", tradeDate);
			} else {
				bundle.putString("TradeDate", tradeTime);
			}
		} else {
			bundle.putString("TradeDate", tradeTime);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gathering_confirm);
		
		instance = this;
		cardNoView = (TextView) findViewById(R.id.tv_cardNo);
		moneyView = (TextView)findViewById(R.id.tv_money);
		passwordView = (EditText)findViewById(R.id.et_pwd);
		nextButton = (Button)findViewById(R.id.btnNext);
		nextButton.setOnClickListener(confirmClickListener);
		resultHandler = new ConfirmResultHandler(this);
		
		intent = getIntent();
		extras = intent.getExtras();		
		if(null != extras){
			payAccNo = extras.getString("CardNo");
			tranAccount = extras.getString("TranAccount");
			tradeDate = extras.getString("TradeDate");
			track2 = extras.getString("Track");
			amount = extras.getString("Amount");
			tradeNo = extras.getString("TradeNo");
			swiperSn = extras.getString("SerialNo");
			// A missing PosType reads as 0 and falls through to the plain account-recharge memo.
			posType = extras.getInt("PosType");
			isBankCard = extras.getBoolean("IsBankCard");
			if(amount != null){
				moneyView.setText("￥" + amount);
			}
			
			if(posType == 1)//手机充值
			{
				memo = "手机充值";
				payAmount = extras.getString("PayAmount");
				phoneNum = extras.getString("PhoneNum");
				smsContent = extras.getString("SmsContent");
			}
			else if(posType == 4)//Q币充值
			{
				memo = "Q币充值";
				payAmount = extras.getString("PayAmount");
				qqNum = extras.getString("QQNum");
				cardId = extras.getString("CardId");
				priceId = extras.getString("PriceId");
			}
			else if(posType == 2)//游戏充值
			{
				memo = "游戏充值";
				payAmount = extras.getString("PayAmount");
				gameName = extras.getString("GameName");
				areaName = extras.getString("AreaName");
				cardId = extras.getString("CardId");
				priceId = extras.getString("PriceId");
				account = extras.getString("Account");
			}
			else if(posType == 22)
			{
				memo = "AA分账";
				totalAmount = extras.getString("TotalAmount");
				position = extras.getString("Position");
				number = extras.getString("Number");
			}
			else if (posType == 50) {
				memo = "转账";
				userId = extras.getString("UserId");
				phoneNum = extras.getString("PhoneNum");
				remark = extras.getString("Remark");
			}
			else if (posType == 8) {
				memo = "信用卡还款";
				creditCardNo = extras.getString("CreditCardNo");
			}
			else if(posType == 1298)//缴电费
			{
				memo = "缴电费";
			}
			else if(posType == 598)//易刷网付
			{
				memo = "易刷网付";
			}
			else if(posType == 4132)//羊城通充值
			{
				memo = "羊城通充值";
				cardId = extras.getString("CardID");
				priceId = extras.getString("PriceID");
				phoneNum = extras.getString("PhoneNum");
				payAmount = extras.getString("PayAmount");
				smsContent = extras.getString("SmsContent");
			}
			else if(posType == 8264)//会员卡充值
			{
				memo = "会员卡充值";
				memberNo = extras.getString("MemberNo");
			}
			else{//普通的账户充值
				memo = "账户充值";
			}
			
			
			// A TradeNo passed in is kept as orderNoInput so appsEasyPay reuses it as the order
			// number.
			if (null != tradeNo && !tradeNo.equals("")) {
				orderNoInput = tradeNo;
			}
			payFlag = extras.getInt("IsPay");
			
			//去掉等号后面的数据
			if(null != payAccNo){
				// Keeps only the part before "=", so "6222...1234=2512" shows as "6222...1234".
				String[] arr = payAccNo.split("=");
				if(arr.length > 1)
				payAccNo = arr[0];
			}
			// At least 16 characters are required. A card that is not a bank card shows characters
			// 4–19, so it needs 20 or more characters or substring throws.
			if(payAccNo != null && payAccNo.length() > 15){
				if(isBankCard){//不用截取
							cardNoView.setText(maskCardNo(payAccNo));
				}else{//截取第4到20位
					String tmpCardNo = payAccNo.substring(4, 20);
					cardNoView.setText(maskCardNo(tmpCardNo));
				}
			}else{
				showShortToast("卡号数据不正确");
				// finish() does not end this method, so the raw number is still set on the view
				// before the activity closes.
				instance.finish();
				cardNoView.setText(payAccNo);
			}
		}
	}
	
	/**
	 * Field initializers run in the constructor before onCreate, so the listener already exists
	 * when onCreate attaches it.
	 */
	private View.OnClickListener confirmClickListener = new ConfirmClickListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the first back press, not auto-repeats, closes the screen with the slide-right
		// animation; false is returned for every key, so the event is never reported as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}
}
