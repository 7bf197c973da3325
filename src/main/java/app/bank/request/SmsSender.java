/*
 * Sends a custom SMS: the mobile number and message come from the caller's map and are signed with
 * an MD5 over terminal, store, mobile, time and SMS key. They are written by hand into a
 * sendCustomSmsReq XML document and passed to a shared TaskLauncher as sendCustomSms, with the
 * response going to the listener.
 */
package app.bank.request;

import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.ServiceType;
import app.network.TaskLauncher;
import app.network.listener.ResponseListener;
import app.util.DateUtils;
import app.util.Md5;
import app.util.XmlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class SmsSender {
	private static TaskLauncher client = new TaskLauncher();
	
	public static void sendCustomSms(LinkedHashMap<String, Object> params, ResponseListener lis) {
		// Absent keys default to empty strings, so escapeXml never receives null.
		String mobile = (String) (params.get("mobileNo") != null ? params.get("mobileNo") : "");
		String message = (String) (params.get("message") != null ? params.get("message") : "");

		String terminalNo = AppConfig.smsTerminalNo;
		String signKey = AppConfig.SMS_KEY;
		String storeNo = AppConfig.smsStoreNo;
		
		String requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
		// requestTime is reused below, so the signed time and the sent time agree.
		String sign = Md5.md5Hex(terminalNo + storeNo + mobile + requestTime + signKey);

		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<sendCustomSmsReq>");
		sb.append("<terminalNo>" + terminalNo + "</terminalNo>");
		sb.append("<storeNo>" + storeNo + "</storeNo>");
		sb.append("<mobile>" + escapeXml(mobile) + "</mobile>");
		sb.append("<sign>" + sign + "</sign>");
		sb.append("<requestTime>" + requestTime + "</requestTime>");
		sb.append("<smsSign>" + escapeXml(message) + "</smsSign>");
		sb.append("<sendSmsRequest>");
		// smsType and sendType are fixed values, and only the mobile and message pass through
		// escapeXml.
		sb.append("<smsType>" + "B001" + "</smsType>");
		sb.append("<sendType>" + "0" + "</sendType>");
		sb.append("</sendSmsRequest>");
		sb.append("</sendCustomSmsReq>");
		
		HashMap<String, Object> data = XmlBuilder.singletonMap("requestXml", sb.toString());
		client.launch("sendCustomSms", data, ServiceType.IPHONE, lis);
	}

	// 转义 XML 特殊字符
	private static String escapeXml(String value) {
		// Ampersands are replaced first, because otherwise "<" would become "&lt;" and then
		// "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
}
