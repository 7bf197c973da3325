/*
 * Reads a terminal deposit reply from XML into a PayOrderInfo. Each setter takes the text of one
 * named tag found under the first terminalAirDepositNew element. On any exception the object
 * filled so far is returned after DeviceUtil.reportSilently.
 */
package elririo.global.payment.parse;

import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.pay.response.PayOrderInfo;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 终端充值应答解析器
 * 
 */
public final class AirDepositParser {

	public static PayOrderInfo parse(String xml) {

		PayOrderInfo depositInfo = new PayOrderInfo();
		try {

			Document doc = XmlBuilder.parseXml(xml);

			// If the reply has no terminalAirDepositNew element, element is null. The first
			// getElementsByTagName call then throws, and no field is set.
			Element element = (Element) doc.getElementsByTagName(
					"terminalAirDepositNew").item(0);

			depositInfo.setPayTime(XmlBuilder.getNodeText(element
					.getElementsByTagName("amount")));
			depositInfo.setStatus(XmlBuilder.getNodeText(element
					.getElementsByTagName("mobileNum")));
			depositInfo.setAmount(XmlBuilder.getNodeText(element
					.getElementsByTagName("orderNo")));
			depositInfo.setRespCode(XmlBuilder.getNodeText(element
					.getElementsByTagName("respCode")));
			depositInfo.setRespDisc(XmlBuilder.getNodeText(element
					.getElementsByTagName("respDisc")));
			depositInfo.setRemark(XmlBuilder.getNodeText(element
					.getElementsByTagName("responseTime")));
			depositInfo.setServer(XmlBuilder.getNodeText(element
					.getElementsByTagName("sign")));
			depositInfo.setExtra(XmlBuilder.getNodeText(element
					.getElementsByTagName("storeSeq")));
			depositInfo.setCardNo(XmlBuilder.getNodeText(element
					.getElementsByTagName("terminalNo")));

		} catch (Exception e) {
			// Swallows the failure after reporting it, so a partly or wholly empty PayOrderInfo
			// reaches the caller.
			DeviceUtil.reportSilently();
		}
		return depositInfo;
	}
}
