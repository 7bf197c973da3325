/*
 * Reads an info-modification reply into a MerchantOption, copying the pack id, result, error
 * message and Mac from the first VcnModInfoResult element. Any exception is passed to
 * DeviceUtil.reportSilently, and the option is returned as far as it was filled.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.MerchantOption;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class VcnModInfoParser {

	public static MerchantOption parse(String xml) {

		MerchantOption option = new MerchantOption();
		try {

			Document doc = XmlBuilder.parseXml(xml);

			// A reply without this root makes modInfoResult null, so the next lookup throws and no
			// field is set.
			Element modInfoResult = (Element) doc.getElementsByTagName(
					"VcnModInfoResult").item(0);
			option.setPackId(XmlBuilder.getNodeText(modInfoResult
					.getElementsByTagName("PackId")));
			option.setResult(XmlBuilder.getNodeText(modInfoResult
					.getElementsByTagName("Result")));
			option.setErrMsg(XmlBuilder.getNodeText(modInfoResult
					.getElementsByTagName("ErrMsg")));
			option.setMac(XmlBuilder.getNodeText(modInfoResult
					.getElementsByTagName("Mac")));

		} catch (Exception e) {
			// Reported and not rethrown; the caller gets the option regardless.
			DeviceUtil.reportSilently();
		}
		return option;
	}
}
