package elririo.global.payment.parse;

import elririo.global.payment.model.ClientRequest;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;
import org.w3c.dom.Document;

/**
 * 刷卡支付(appsEasyPay)应答解析.
 */
public final class AppsEasyPayParser {

	/**
	 * Never returns null; fields stay unset when their element is absent or the reply cannot be
	 * parsed.
	 */
	public static ClientRequest parse(String xml) {
		// Returned even when parsing throws, with whatever fields were set before the failure.
		ClientRequest result = new ClientRequest();
		try {
			Document doc = XmlBuilder.parseXml(xml);
			// Tags are looked up over the whole document, not under a header or body element.
			result.setRespCode(XmlBuilder.getNodeText(doc.getElementsByTagName("respCode")));
			result.setRespDisc(XmlBuilder.getNodeText(doc.getElementsByTagName("respDisc")));
			result.setWaterNo(XmlBuilder.getNodeText(doc.getElementsByTagName("waterNo")));
			result.setTradeTime(XmlBuilder.getNodeText(doc.getElementsByTagName("tradeTime")));
			result.setTradeNo(XmlBuilder.getNodeText(doc.getElementsByTagName("tradeNo")));
		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}
		return result;
	}
}
