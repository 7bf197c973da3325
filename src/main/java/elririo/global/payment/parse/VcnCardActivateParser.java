/*
 * Reads a card-activation reply into a BankOption, copying the pack id, result, error message and
 * Mac from the first VcnCardActivateResult element. Exceptions go to DeviceUtil.reportSilently,
 * and the option is returned with whatever was set before the failure.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.BankOption;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class VcnCardActivateParser {

	public static BankOption parse(String xml) {

		BankOption option = new BankOption();
		try {

			Document doc = XmlBuilder.parseXml(xml);

			// A missing root leaves cardModInfo null, so the next line throws and every field
			// stays unset.
			Element cardModInfo = (Element) doc.getElementsByTagName(
					"VcnCardActivateResult").item(0);

			option.setPackId(XmlBuilder.getNodeText(cardModInfo
					.getElementsByTagName("PackId")));
			option.setResult(XmlBuilder.getNodeText(cardModInfo
					.getElementsByTagName("Result")));
			option.setErrMsg(XmlBuilder.getNodeText(cardModInfo
					.getElementsByTagName("ErrMsg")));
			option.setMac(XmlBuilder.getNodeText(cardModInfo
					.getElementsByTagName("Mac")));

		} catch (Exception e) {
			// Not rethrown; the partly filled option is returned.
			DeviceUtil.reportSilently();
		}
		return option;
	}
}
