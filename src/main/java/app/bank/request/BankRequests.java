/*
 * Builds signed XML requests for a bank service and sends each one through a single shared
 * TaskLauncher. Every method follows the same path. It reads fields from the caller's map and
 * merchant settings from AppConfig, then writes the request by hand as an XML string. It takes an
 * MD5 over that string followed by bankSignKey and bankSignSalt, and rebuilds the same header and
 * body as ordered maps with the signature added to the header. XmlBuilder turns those maps into
 * the XML that is actually sent under the key arg0. The signature covers the hand-built text while
 * the maps produce the sent XML, so any field that is added or changed must be changed in both
 * places.
 */
package app.bank.request;

import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.ServiceType;
import app.network.TaskLauncher;
import app.network.listener.ResponseListener;
import app.util.AmountUtils;
import app.util.DateUtils;
import app.util.DesUtils;
import app.util.HexUtils;
import app.util.Md5;
import app.util.XmlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Keeps no per-call state: every method works on local values, and the only static member is the
 * shared client.
 */
public final class BankRequests {
	
	/**
	 * Created once when the class loads and reused by every request method; each launch passes an
	 * operation name, the argument map, ServiceType.BANK and the caller's listener.
	 */
	private static TaskLauncher client = new TaskLauncher();



	/**
	 * 同步交易查询
	 */
	public static void queryDetail(LinkedHashMap<String, Object> para,
			ResponseListener lis) {
		// Values are cast straight to String. A missing key gives null, which string concatenation
		// writes into the signed text as the letters null. A value of another type throws
		// ClassCastException.
		String cardNo = (String) para.get("cardNo");
		String tranCardNo = (String) para.get("tranCardNo");
		DateUtils.formatNow("yyyyMMddHHmmss");
		String termNo = AppConfig.refundId;
		String merNo = AppConfig.bankMerNo;
		String orderNo = "";// 订单号
		String batchNo = "";// 批次号
		String sn = "1";
		// Both ends of the date range are set to today in yyyyMMdd form, so the requested range is
		// a single day.
		String beginDate = DateUtils.formatNow("yyyyMMdd");// 起始交易时间
		String endDate = beginDate;// 结束交易时间
		String busiCode = "";// 交易类型
		// The query fields other than the two card numbers are fixed here: sn is 1, status is 0,
		// and the rest are empty.
		String status = "0";// 交易状态
		String nextId = "";// 尾笔交易流水号
		// Fourteen digits, down to the second, reused as trackNo in both the signed text and the
		// header map.
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");

		// 与银行交互xml
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<queryDetail>");
		sb.append("<header>");
		// The transaction code 8013 is written here and again in the header map; the two literals
		// have to stay equal.
		sb.append("<tranCode>" + "8013" + "</tranCode>");
		sb.append("<termNo>" + termNo + "</termNo>");
		sb.append("<merNo>" + merNo + "</merNo>");
		sb.append("<trackNo>" + reqTime + "</trackNo>");
		sb.append("<reqTime>" + reqTime + "</reqTime>");
		sb.append("</header>");
		sb.append("<dataBody>");
		sb.append("<cardNo>" + cardNo + "</cardNo>");
		sb.append("<tranCardNo>" + tranCardNo + "</tranCardNo>");
		sb.append("<orderNo>" + orderNo + "</orderNo>");
		sb.append("<batchNo>" + batchNo + "</batchNo>");
		sb.append("<sn>" + sn + "</sn>");
		sb.append("<beginDate>" + beginDate + "</beginDate>");
		sb.append("<endDate>" + endDate + "</endDate>");
		sb.append("<busiCode>" + busiCode + "</busiCode>");
		sb.append("<status>" + status + "</status>");
		sb.append("<nextId>" + nextId + "</nextId>");
		sb.append("</dataBody>");
		sb.append("</queryDetail>");

		// Key and salt are read from AppConfig on each call, so the signature uses whatever values
		// are set when the method runs.
		String encryptionKey = AppConfig.bankSignKey;
		String refundSecret = AppConfig.bankSignSalt;
				
		// MD5 over the exact hand-built text, including the XML declaration, followed directly by
		// the key and then the salt, encoded as UTF-8. Any change to a value, a tag or their order
		// in sb changes the signature.
		String sign = Md5.md5(sb.toString() + encryptionKey + refundSecret, "UTF-8");


		// Repeats the signed header fields in the same insertion order, which LinkedHashMap keeps,
		// and appends sign last. The signature is not part of the text it covers.
		LinkedHashMap<String, Object> header = new LinkedHashMap<String, Object>();
		header.put("tranCode", "8013");
		header.put("termNo", termNo);
		header.put("merNo", merNo);
		header.put("trackNo", reqTime);
		header.put("reqTime", reqTime);
		header.put("sign", sign);

		LinkedHashMap<String, Object> dataBody = new LinkedHashMap<String, Object>();
		dataBody.put("cardNo", cardNo);
		dataBody.put("tranCardNo", tranCardNo);
		// The body map uses literals equal to the local variables that went into the signed text;
		// editing one without the other makes the sent body differ from what was signed.
		dataBody.put("orderNo", "");
		dataBody.put("batchNo", "");
		dataBody.put("sn", "1");
		dataBody.put("beginDate", beginDate);
		dataBody.put("endDate", endDate);
		dataBody.put("busiCode", "");
		dataBody.put("status", "0");
		dataBody.put("nextId", "");

		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("header", header);
		data.put("dataBody", dataBody);

		// XmlBuilder produces the transmitted XML from the root name and the nested maps; this
		// output, not sb, is what is launched.
		String inputXml = XmlBuilder.toNestedXml("queryDetail", data);

		// The whole request travels as one string argument under the key arg0.
		HashMap<String, Object> inputMap = XmlBuilder.singletonMap("arg0", inputXml);
		// The first argument names the remote operation; the listener is passed along unchanged.
		client.launch("queryDetail", inputMap, ServiceType.BANK, lis);
	}

	/**
	 * 同步支付
	 */
	public static void pay(LinkedHashMap<String, Object> params, ResponseListener listener) {
		// The caller's destCardNo is sent under the name recCardNo.
		String payCardNo = (String) params.get("payCardNo");
		String recCardNo = (String) params.get("destCardNo");
		String orderNo = (String) params.get("orderNo");
		String payPass = (String) params.get("payPwd");
		String amount = (String) params.get("amount");
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		DateUtils.formatNow("yyyyMMdd");

		// On this path bankAccNo and the swipe fields are always empty, payWay is fixed at 0, and
		// payType and summary are empty.
		String bankAccNo = "";// 目的卡银行账户
		String track2 = "";// 磁道数据
		String track3 = "";// 磁道数据
		String swipePass = "";// 刷卡密码
		String payWay = "0";// 交易支付方式
		String summary = "";
		// Read and sent under the same underscore names, with no default, so a missing key goes
		// into the signed text as null.
		String verifyWaterNo = (String) params.get("verify_water_no");
		String verifyCode = (String) params.get("verify_code");
				
		String payType = "";
		// 与银行交互xml
		
		String termNo = AppConfig.refundId;
		String merNo = AppConfig.bankMerNo;
		String refundSecret = AppConfig.bankSignSalt;
		
		// The amount is converted by AmountUtils.toCents before any use, so the signed text and
		// the body carry the same converted value.
		amount = AmountUtils.toCents(amount);
		
		
		// The password is not sent as typed. Its MD5 digest is DES-encrypted with a key decoded
		// from the hex string bankSignSalt, and that same salt also ends the signed string below.
		byte[] encrypted = DesUtils.encryptDes(Md5.digest(payPass), HexUtils.fromHex(refundSecret));
		// payPass is reused for the hex result; from here on it no longer holds the caller's
		// password, only the bytes of encrypted converted by Md5.byteToHex and appended in order.
		payPass = "";
		for (byte temp : encrypted) {
			payPass += Md5.byteToHex(temp);
		}
		
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<pay>");
		sb.append("<header>");
		// Transaction code 8014, repeated in the header map below.
		sb.append("<tranCode>" + "8014" + "</tranCode>");
		sb.append("<termNo>" + termNo + "</termNo>");
		sb.append("<merNo>" + merNo + "</merNo>");
		sb.append("<trackNo>" + reqTime + "</trackNo>");
		sb.append("<reqTime>" + reqTime + "</reqTime>");
		sb.append("</header>");
		sb.append("<dataBody>");
		sb.append("<payCardNo>" + payCardNo + "</payCardNo>");
		sb.append("<recCardNo>" + recCardNo + "</recCardNo>");
		sb.append("<bankAccNo>" + bankAccNo + "</bankAccNo>");
		sb.append("<track2>" + track2 + "</track2>");
		sb.append("<track3>" + track3 + "</track3>");
		sb.append("<swipePass>" + swipePass + "</swipePass>");
		sb.append("<orderNo>" + orderNo + "</orderNo>");
		sb.append("<amount>" + amount + "</amount>");
		sb.append("<payType>" + payType + "</payType>");
		sb.append("<payWay>" + payWay + "</payWay>");
		sb.append("<payPass>" + payPass + "</payPass>");
		sb.append("<summary>" + summary + "</summary>");
		sb.append("<verify_water_no>" + verifyWaterNo + "</verify_water_no>");
		sb.append("<verify_code>" + verifyCode + "</verify_code>");
		sb.append("</dataBody>");
		sb.append("</pay>");

		
		String encryptionKey = AppConfig.bankSignKey;
		
		// trim() removes nothing here, because the text begins with the XML declaration and ends
		// with the closing pay tag.
		String sign = Md5.md5(sb.toString().trim() + encryptionKey + refundSecret, "UTF-8");

		// Mirrors the signed header in the same order and appends sign last.
		LinkedHashMap<String, Object> header = new LinkedHashMap<String, Object>();
		header.put("tranCode", "8014");
		header.put("termNo", termNo);
		header.put("merNo", merNo);
		header.put("trackNo", reqTime);
		header.put("reqTime", reqTime);
		header.put("sign", sign);

		LinkedHashMap<String, Object> dataBody = new LinkedHashMap<String, Object>();
		dataBody.put("payCardNo", payCardNo);
		dataBody.put("recCardNo", recCardNo);
		dataBody.put("bankAccNo", bankAccNo);
		dataBody.put("track2", track2);
		dataBody.put("track3", track3);
		dataBody.put("swipePass", swipePass);
		dataBody.put("orderNo", orderNo);
		dataBody.put("amount", amount);
		dataBody.put("payType", payType);
		dataBody.put("payWay", payWay);
		// The body carries the encrypted hex payPass, the same value that was signed.
		dataBody.put("payPass", payPass);
		dataBody.put("summary", summary);
		dataBody.put("verify_water_no", verifyWaterNo);
		dataBody.put("verify_code", verifyCode);

		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("header", header);
		data.put("dataBody", dataBody);

		String inputXml = XmlBuilder.toNestedXml("pay", data);

		HashMap<String, Object> inputMap = XmlBuilder.singletonMap("arg0", inputXml);

		// Sent as operation pay with the caller's listener.
		client.launch("pay", inputMap, ServiceType.BANK, listener);
	}

	/**
	 * 取消交易
	 */
	public static void cancelCharge(LinkedHashMap<String, Object> params, ResponseListener lis) {
		// As in pay, destCardNo is sent as recCardNo, and a missing key gives null, which is
		// written into the signed text as null.
		String payCardNo = (String) params.get("payCardNo");
		String recCardNo = (String) params.get("destCardNo");
		String orderNo = (String) params.get("orderNo");
		String amount = (String) params.get("amount");

		String termNo = AppConfig.refundId;
		String merNo = AppConfig.bankMerNo;
		String refundSecret = AppConfig.bankSignSalt;
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");

		// The cancel reason is fixed text, not taken from params. Because it is non-ASCII, the
		// UTF-8 charset given to Md5.md5 decides which bytes are signed.
		String memo = "取消的原因";
		
		// 与银行交互xml
		amount = AmountUtils.toCents(amount);
		// The amount was converted by AmountUtils.toCents just above, so the signed text and the
		// body carry the same converted value.
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<cancelCharge>");
		sb.append("<header>");
		// Transaction code 8015, repeated in the header map below.
		sb.append("<tranCode>" + "8015" + "</tranCode>");
		sb.append("<termNo>" + termNo + "</termNo>");
		sb.append("<merNo>" + merNo + "</merNo>");
		sb.append("<trackNo>" + reqTime + "</trackNo>");
		sb.append("<reqTime>" + reqTime + "</reqTime>");
		sb.append("</header>");
		sb.append("<dataBody>");
		sb.append("<payCardNo>" + payCardNo + "</payCardNo>");
		sb.append("<recCardNo>" + recCardNo + "</recCardNo>");
		sb.append("<orderNo>" + orderNo + "</orderNo>");
		sb.append("<amount>" + amount + "</amount>");
		sb.append("<memo>" + memo + "</memo>");
		sb.append("</dataBody>");
		sb.append("</cancelCharge>");

		
		String encryptionKey = AppConfig.bankSignKey;
		
		// Signed the same way as the other requests: text, then key, then salt.
		String sign = Md5.md5(sb.toString() + encryptionKey + refundSecret, "UTF-8");

		// Header fields in the signed order, with sign appended.
		LinkedHashMap<String, Object> header = new LinkedHashMap<String, Object>();
		header.put("tranCode", "8015");
		header.put("termNo", termNo);
		header.put("merNo", merNo);
		header.put("trackNo", reqTime);
		header.put("reqTime", reqTime);
		header.put("sign", sign);

		LinkedHashMap<String, Object> dataBody = new LinkedHashMap<String, Object>();
		dataBody.put("payCardNo", payCardNo);
		dataBody.put("recCardNo", recCardNo);
		dataBody.put("orderNo", orderNo);
		dataBody.put("amount", amount);
		dataBody.put("memo", memo);

		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("header", header);
		data.put("dataBody", dataBody);

		String inputXml = XmlBuilder.toNestedXml("cancelCharge", data);

		HashMap<String, Object> inputMap = XmlBuilder.singletonMap("arg0", inputXml);

		// Sent as operation cancelCharge.
		client.launch("cancelCharge", inputMap, ServiceType.BANK,
				lis);
	}


	/**
	 * Queries bound account information for cardNo under transaction code 8005. Only cardNo and
	 * isSign come from the caller; every other body field is fixed.
	 */
	public static void qryBindAccInfo(LinkedHashMap<String, Object> params,
			ResponseListener lis) {

		// A missing key becomes an empty string, not null, so the signed text never holds the word
		// null for these two fields. A non-String value still throws ClassCastException.
		String cardNo = (String) (params.get("cardNo") != null ? params
				.get("cardNo") : "");
		String isSign = (String) (params.get("isSign") != null ? params
				.get("isSign") : "");

		String tranCode = "8005";
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String termNo = AppConfig.refundId;
		String refundSecret = AppConfig.bankSignSalt;
		String merNo = AppConfig.bankMerNo;
		String userNo = "";
		String bankAccNo = "";
		// qryType and hideAccFlag are fixed at 0; userNo, bankAccNo, preAmount and preTranCode are
		// sent empty.
		String qryType = "0";
		String preAmount = "";
		String preTranCode = "";
		String hideAccFlag = "0";
		String encryptionKey = AppConfig.bankSignKey;
		
		
		// 与银行交互xml
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		// The XML root is epayQueryBind, while the launch below uses qryBindAccInfo as the
		// operation name; the two are set independently.
		sb.append("<epayQueryBind>");
		sb.append("<header>");
		sb.append("<tranCode>" + tranCode + "</tranCode>");
		sb.append("<termNo>" + termNo + "</termNo>");
		sb.append("<merNo>" + merNo + "</merNo>");
		sb.append("<trackNo>" + reqTime + "</trackNo>");
		sb.append("<reqTime>" + reqTime + "</reqTime>");
		sb.append("</header>");
		sb.append("<dataBody>");
		sb.append("<cardNo>" + cardNo + "</cardNo>");
		sb.append("<userNo>" + userNo + "</userNo>");
		sb.append("<bankAccNo>" + bankAccNo + "</bankAccNo>");
		sb.append("<qryType>" + qryType + "</qryType>");
		sb.append("<isSign>" + isSign + "</isSign>");
		sb.append("<preAmount>" + preAmount + "</preAmount>");
		sb.append("<preTranCode>" + preTranCode + "</preTranCode>");
		sb.append("<hideAccFlag>" + hideAccFlag + "</hideAccFlag>");
		sb.append("</dataBody>");
		sb.append("</epayQueryBind>");

		// MD5 加签
		String sign = Md5
				.md5(sb.toString() + encryptionKey
						+ refundSecret, "UTF-8");

		// header data
		LinkedHashMap<String, Object> header = new LinkedHashMap<String, Object>();
		// Header entries follow the same order as the signed header, with sign last.
		header.put("tranCode", tranCode);
		header.put("termNo", termNo);
		header.put("merNo", merNo);
		header.put("trackNo", reqTime);
		header.put("reqTime", reqTime);
		header.put("sign", sign);

		// data body
		LinkedHashMap<String, Object> dataBody = new LinkedHashMap<String, Object>();
		// Body entries match the signed dataBody field by field and in the same order.
		dataBody.put("cardNo", cardNo);
		dataBody.put("userNo", userNo);
		dataBody.put("bankAccNo", bankAccNo);
		dataBody.put("qryType", qryType);
		dataBody.put("isSign", isSign);
		dataBody.put("preAmount", preAmount);
		dataBody.put("preTranCode", preTranCode);
		dataBody.put("hideAccFlag", hideAccFlag);

		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("header", header);
		data.put("dataBody", dataBody);

		String inputXml = XmlBuilder.toNestedXml("epayQueryBind", data);
		HashMap<String, Object> inputMap = XmlBuilder.singletonMap("arg0", inputXml);

		// Sent as operation qryBindAccInfo.
		client.launch("qryBindAccInfo", inputMap, ServiceType.BANK, lis);
	}

	

	/**
	 * Binds a bank account to cardNo under transaction code 8017. When a key is missing, most
	 * fields fall back to an empty string; signFlag and action default to 1 and idType to 00.
	 */
	public static void bindBankAcc(LinkedHashMap<String, Object> params,
			ResponseListener lis) {

		String cardNo = (String) (params.get("cardNo") != null ? params
				.get("cardNo") : "");
		String bankCode = (String) (params.get("bankCode") != null ? params
				.get("bankCode") : "");
		String bankAccType = (String) (params.get("bankAccType") != null ? params
				.get("bankAccType") : "");
		String bankAccNo = (String) (params.get("bankAccNo") != null ? params
				.get("bankAccNo") : "");
		String bankAccName = (String) (params.get("bankAccName") != null ? params
				.get("bankAccName") : "");
		String cvv2 = (String) (params.get("cvv2") != null ? params.get("cvv2")
				: "");
		String validity = (String) (params.get("validity") != null ? params
				.get("validity") : "");
		String idNo = (String) (params.get("idNo") != null ? params.get("idNo")
				: "");
		String mobNo = (String) (params.get("mobNo") != null ? params
				.get("mobNo") : "");
		// 加密
		String payPass = (String) (params.get("payPass") != null ? params
				.get("payPass") : "");
		String signFlag = (String) (params.get("signFlag") != null ? params
				.get("signFlag") : "1");
		String action = (String) (params.get("action") != null ? params
				.get("action") : "1");

		String tranCode = "8017";
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String termNo = AppConfig.refundId;
		String refundSecret = AppConfig.bankSignSalt;
		String merNo = AppConfig.bankMerNo;

		// 实名认证信息
		String idType = (String) (params.get("idType") != null ? params
				.get("idType") : "00");
		// Always 0, never taken from params.
		String bankAccProp = "0";
		String encryptionKey = AppConfig.bankSignKey;
		
		// Only a non-empty password is encrypted, with DesUtils.encryptHex keyed by the salt
		// string, and no MD5 digest is taken first as in pay. An empty password is signed and sent
		// as empty.
		if (!"".equals(payPass)) {
			payPass = DesUtils.encryptHex(payPass, refundSecret);
		}
		
		// 与银行交互xml
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<bindBankAcc>");
		sb.append("<header>");
		// tranCode comes from the local variable, so the signed header and the header map cannot
		// drift apart on this field.
		sb.append("<tranCode>" + tranCode + "</tranCode>");
		sb.append("<termNo>" + termNo + "</termNo>");
		sb.append("<merNo>" + merNo + "</merNo>");
		sb.append("<trackNo>" + reqTime + "</trackNo>");
		sb.append("<reqTime>" + reqTime + "</reqTime>");
		sb.append("</header>");
		sb.append("<dataBody>");
		sb.append("<cardNo>" + cardNo + "</cardNo>");
		sb.append("<bankCode>" + bankCode + "</bankCode>");
		sb.append("<bankAccType>" + bankAccType + "</bankAccType>");
		sb.append("<bankAccProp>" + bankAccProp + "</bankAccProp>");
		sb.append("<bankAccNo>" + bankAccNo + "</bankAccNo>");
		sb.append("<bankAccName>" + bankAccName + "</bankAccName>");
		sb.append("<cvv2>" + cvv2 + "</cvv2>");
		sb.append("<validity>" + validity + "</validity>");
		sb.append("<idType>" + idType + "</idType>");
		sb.append("<idNo>" + idNo + "</idNo>");
		sb.append("<mobNo>" + mobNo + "</mobNo>");
		sb.append("<signFlag>" + signFlag + "</signFlag>");
		sb.append("<payPass>" + payPass + "</payPass>");
		sb.append("<action>" + action + "</action>");
		sb.append("</dataBody>");
		sb.append("</bindBankAcc>");

		// MD5 加签
		String sign = Md5
				.md5(sb.toString() + encryptionKey
						+ refundSecret, "UTF-8");

		// header data
		LinkedHashMap<String, Object> header = new LinkedHashMap<String, Object>();
		// Header entries follow the signed order, with sign last.
		header.put("tranCode", tranCode);
		header.put("termNo", termNo);
		header.put("merNo", merNo);
		header.put("trackNo", reqTime);
		header.put("reqTime", reqTime);
		header.put("sign", sign);

		// data body
		LinkedHashMap<String, Object> dataBody = new LinkedHashMap<String, Object>();
		// The body must list the same fourteen fields as the signed text, in the same order.
		dataBody.put("cardNo", cardNo);
		dataBody.put("bankCode", bankCode);
		dataBody.put("bankAccType", bankAccType);
		dataBody.put("bankAccProp", bankAccProp);
		dataBody.put("bankAccNo", bankAccNo);
		dataBody.put("bankAccName", bankAccName);
		dataBody.put("cvv2", cvv2);
		dataBody.put("validity", validity);
		dataBody.put("idType", idType);
		dataBody.put("idNo", idNo);
		dataBody.put("mobNo", mobNo);
		dataBody.put("signFlag", signFlag);
		// The encrypted value, or empty when no password was given.
		dataBody.put("payPass", payPass);
		dataBody.put("action", action);

		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("header", header);
		data.put("dataBody", dataBody);

		String inputXml = XmlBuilder.toNestedXml("bindBankAcc", data);
		HashMap<String, Object> inputMap = XmlBuilder.singletonMap("arg0", inputXml);

		// Sent as operation bindBankAcc.
		client.launch("bindBankAcc", inputMap, ServiceType.BANK, lis);
	}

	/**
	 * 签约确认类
	 * 
	 * @param lis
	 */
	public static void signConfirm(LinkedHashMap<String, Object> params,
			ResponseListener lis) {
		// Both keys are cast without a default. bankAccNo is then cut to its last four characters;
		// for example, 1234567890 becomes 7890. A null value throws NullPointerException, and a
		// value shorter than four characters throws StringIndexOutOfBoundsException.
		String cardNo = (String) params.get("cardNo");
		String bankAccNo = (String) params.get("bankAccNo");

		// Transaction code 8018 for confirming a signing.
		String tranCode = "8018";
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String termNo = AppConfig.refundId;
		
		String refundSecret = AppConfig.bankSignSalt;
		String merNo = AppConfig.bankMerNo;

		// The amount is always sent empty.
		String amt = "";
		String encryptionKey = AppConfig.bankSignKey;
		
		// 只传银行账号后四位
		bankAccNo = bankAccNo.substring(bankAccNo.length() - 4);
		// 与银行交互xml
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<signConfirm>");
		sb.append("<header>");
		sb.append("<tranCode>" + tranCode + "</tranCode>");
		sb.append("<termNo>" + termNo + "</termNo>");
		sb.append("<merNo>" + merNo + "</merNo>");
		sb.append("<trackNo>" + reqTime + "</trackNo>");
		sb.append("<reqTime>" + reqTime + "</reqTime>");
		sb.append("</header>");
		sb.append("<dataBody>");
		sb.append("<cardNo>" + cardNo + "</cardNo>");
		// Only the four-character tail of the account number is signed and sent.
		sb.append("<bankAccNo>" + bankAccNo + "</bankAccNo>");
		sb.append("<amt>" + amt + "</amt>");
		sb.append("</dataBody>");
		sb.append("</signConfirm>");

		// MD5 加签
		String sign = Md5
				.md5(sb.toString() + encryptionKey
						+ refundSecret, "UTF-8");

		// header data
		LinkedHashMap<String, Object> header = new LinkedHashMap<String, Object>();
		// Header entries follow the signed order, with sign last.
		header.put("tranCode", tranCode);
		header.put("termNo", termNo);
		header.put("merNo", merNo);
		header.put("trackNo", reqTime);
		header.put("reqTime", reqTime);
		header.put("sign", sign);

		// data body
		LinkedHashMap<String, Object> dataBody = new LinkedHashMap<String, Object>();
		// The body holds the same three fields as the signed text, including the shortened
		// bankAccNo.
		dataBody.put("cardNo", cardNo);
		dataBody.put("bankAccNo", bankAccNo);
		dataBody.put("amt", amt);

		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("header", header);
		data.put("dataBody", dataBody);

		String inputXml = XmlBuilder.toNestedXml("signConfirm", data);
		HashMap<String, Object> inputMap = XmlBuilder.singletonMap("arg0", inputXml);

		// Sent as operation signConfirm with the caller's listener.
		client.launch("signConfirm", inputMap, ServiceType.BANK, lis);
	}
	
}
