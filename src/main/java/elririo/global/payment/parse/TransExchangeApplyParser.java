/*
 * Copies the pack id, result, error message, terminal number and Mac from the first
 * TransExchangeApplyResult element into a PaymentReceiptRecord. Fields are set in that order, so
 * an exception stops at the first failing field. The exception goes to DeviceUtil.reportSilently,
 * and the partly filled record is returned.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentReceiptRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class TransExchangeApplyParser {

	public static PaymentReceiptRecord parse(String xml) {

		PaymentReceiptRecord record = new PaymentReceiptRecord();
		try {
			Document doc = XmlBuilder.parseXml(xml);

			// No null check: a reply without this root makes the next line throw, so the returned
			// record has no field set.
			Element signupResult = (Element) doc.getElementsByTagName(
					"TransExchangeApplyResult").item(0);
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
			// Failure is reported and not rethrown, so the caller cannot tell an empty reply from
			// a malformed one except by the unset fields.
			DeviceUtil.reportSilently();
		}
		return record;
	}
}
