/*
 * Sends a credit-card check: card and account numbers, merchant settings, a DES-derived password
 * and an MD5 MAC go into an ordered map, which becomes XML sent asynchronously as checkCreditCard
 * and answered through the listener.
 */
package app.bank.request;

import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.ServiceType;
import app.network.TaskLauncher;
import app.network.listener.ResponseListener;
import app.util.DateUtils;
import app.util.DesUtils;
import app.util.HexUtils;
import app.util.Md5;
import app.util.XmlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class CreditCardChecker {
	private static TaskLauncher client = new TaskLauncher();

	public static void checkCreditCard(LinkedHashMap<String, Object> params, ResponseListener listener) {
		// Missing keys become empty strings, keeping null out of the MAC and the XML.
		String bankCardNo = (String) (params.get("bankCardNo") != null ? params.get("bankCardNo") : "");
		String acctId = (String) (params.get("acctId") != null ? params.get("acctId") : "");

		String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		// The millisecond clock serves as the packet id, so calls in the same millisecond share
		// it.
		String packId = String.valueOf(System.currentTimeMillis());

		String terminalNo = AppConfig.merchantNo;
		String signKey = AppConfig.merchantKey;
		String pwd = "";
		// pwd is the hex form of a DES encryption keyed by the merchant key, built one byte at a
		// time.
		byte[] encrypted = app.util.DesUtils.encryptDes(Md5.digest(""),
				HexUtils.fromHex(signKey));
		for (byte temp : encrypted) {
			pwd += Md5.byteToHex(temp);
		}
		// MD5(包id + 账户号 + pwd + 银行卡号 + 终端id + 请求时间 + signKey)
		String mac = Md5.md5Hex(packId + acctId + pwd
				+ bankCardNo + terminalNo+reqTime
				+ signKey);
		// Insertion order here fixes the element order in the XML.
		LinkedHashMap<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("PackId", packId);
		data.put("AcctId", acctId);
		data.put("Pwd", pwd);
		data.put("CreditCardNo", bankCardNo);
		data.put("TermNo", terminalNo);
		data.put("ReqTime", reqTime);
		data.put("Mac", mac);

		HashMap<String, Object> inputMap = XmlBuilder.singletonMap("data",
				XmlBuilder.toXml("CheckCreditCard",data));

		client.launch("checkCreditCard", inputMap, ServiceType.APP, listener);
	}
}
