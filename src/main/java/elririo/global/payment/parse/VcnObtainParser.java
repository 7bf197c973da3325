/*
 * Parses a card-obtain reply into a ContactInfo. It copies the pack id, result, error message,
 * card number, user number, Cvc2 and Mac from the first VcnObtainResult element. If any step
 * throws, the exception goes to DeviceUtil.reportSilently, and the record is returned with the
 * fields set up to that point.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.ContactInfo;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class VcnObtainParser {

	public static ContactInfo parse(String xml) {

		ContactInfo record = new ContactInfo();
		try {
			Document doc = XmlBuilder.parseXml(xml);

			// If VcnObtainResult is absent, signupResult is null and the following call throws,
			// leaving the record empty.
			Element signupResult = (Element) doc.getElementsByTagName(
					"VcnObtainResult").item(0);
			record.setPackId(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("PackId")));
			record.setResult(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("Result")));
			record.setErrMsg(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("ErrMsg")));

			// Card number, user number and Cvc2 are stored as raw tag text, unchanged by this
			// method.
			record.setCardNo(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("CardNo")));
			record.setUserNo(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("UserNo")));
			record.setCvc2(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("Cvc2")));
			record.setMac(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("Mac")));

		} catch (Exception e) {
			// Swallowed after reporting, so the method returns the record in every case.
			DeviceUtil.reportSilently();
		}
		return record;
	}
}
