package elririo.global.payment.util;

import android.content.Context;
import android.text.TextUtils;

import app.util.DateUtils;
import app.util.Md5;
import app.util.XmlParser;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Asks the server to send an SMS verification code (procService 3212) and waits for the reply.
 * The reply's verify_water_no identifies the code when it is checked later.
 */
public final class VerifyWaterNoTask {

	private final Context context;

	private String errorMsg;

	public VerifyWaterNoTask(Context context) {
		this.context = context;
	}

	/**
	 * Sends the request for one business type (busi_type) to the mobile number of the card, and
	 * returns the water number, or null when it failed (see getErrorMsg).
	 */
	public String getCode(String busiCode, String mobNo, String cardNo) {
		errorMsg = null;
		// The milliseconds of the clock, so two requests in the same millisecond share a packId.
		String packId = String.valueOf(System.currentTimeMillis());
		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String timestamp = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
		String termNo = AppConfig.termNo;
		String macKey = AppConfig.macKey;
		// This text is only hashed for the mac. The request sent is built from the maps below, so
		// the mac describes them only while field order and values agree with this string.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procService><header>"
				+ "<packId>" + packId + "</packId>"
				+ "<termNo>" + termNo + "</termNo>"
				+ "<procCode>3212</procCode>"
				+ "<reqTime>" + reqTime + "</reqTime>"
				+ "</header><dataBody>"
				+ "<interface_code>3212</interface_code>"
				+ "<terminal_no>" + termNo + "</terminal_no>"
				+ "<busi_type>" + busiCode + "</busi_type>"
				+ "<busi_water_no></busi_water_no>"
				+ "<card_no>" + cardNo + "</card_no>"
				+ "<mob_no>" + mobNo + "</mob_no>"
				+ "<email></email>"
				+ "<timestamp>" + timestamp + "</timestamp>"
				+ "<custom_field></custom_field></dataBody></procService>";
		// MD5 of the XML text with macKey appended, encoded as UTF-8.
		String mac = Md5.md5(xml + macKey, "UTF-8");
		// LinkedHashMap keeps insertion order, so the elements are built in the order they are
		// put.
		LinkedHashMap header = new LinkedHashMap<>();
		header.put("packId", packId);
		header.put("termNo", termNo);
		header.put("procCode", "3212");
		header.put("reqTime", reqTime);
		// The mac goes into the header sent, but it is not part of the hashed text.
		header.put("mac", mac);
		LinkedHashMap dataBody = new LinkedHashMap<>();
		dataBody.put("interface_code", "3212");
		dataBody.put("terminal_no", termNo);
		dataBody.put("busi_type", busiCode);
		dataBody.put("busi_water_no", "");
		dataBody.put("card_no", cardNo);
		dataBody.put("mob_no", mobNo);
		dataBody.put("email", "");
		dataBody.put("timestamp", timestamp);
		dataBody.put("custom_field", "");
		LinkedHashMap procService = new LinkedHashMap<>();
		procService.put("header", header);
		procService.put("dataBody", dataBody);
		HashMap request = XmlBuilder.newMap("data", XmlBuilder.buildNestedXml("procService", procService));
		String response = new SoapClient().configureAndSend("procService", request, ServiceType.UPMS, NetworkType.WAN);
		// No reply gives null, and errorMsg stays null.
		if (TextUtils.isEmpty(response)) {
			return null;
		}
		HashMap result = XmlParser.parse(response);
		// Only "0000" counts as success. A reply without verify_water_no still returns null.
		if (result != null && "0000".equals(result.get("return_code"))) {
			return (String) result.get("verify_water_no");
		}
		// A reply that does not parse gives null with no message.
		errorMsg = result == null ? null : (String) result.get("error_msg");
		return null;
	}

	/** The server's error message of the last failed request, or null. */
	public String getErrorMsg() {
		return errorMsg;
	}
}
