/*
 * Reads a transfer-exchange signup reply into a PaymentNoticeRecord. It copies the pack id,
 * result, error message, terminal number and Mac from the first transExchangeSignupResult element.
 * Any exception is passed to DeviceUtil.reportSilently, and the record is returned as far as it
 * was filled.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentNoticeRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class TransExchangeSignupParser {

	public static PaymentNoticeRecord parse(String xml) {

		PaymentNoticeRecord record = new PaymentNoticeRecord();
		try {
			Document doc = XmlBuilder.parseXml(xml);

			// Null when the root is missing, in which case the following lookup throws and the
			// record comes back with nothing set.
			Element signupResult = (Element) doc.getElementsByTagName(
					"transExchangeSignupResult").item(0);
			record.setPackId(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("PackId")));
			record.setResult(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("Result")));
			record.setErrMsg(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("ErrMsg")));
			record.setTermNo((XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("TermNo"))));
			record.setMac(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("Mac")));

		} catch (Exception e) {
			// Reported and swallowed, so the method never throws for a bad reply.
			DeviceUtil.reportSilently();
		}
		return record;
	}
}
