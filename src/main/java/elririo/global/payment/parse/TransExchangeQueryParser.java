/*
 * Reads a transfer-exchange query reply into a PaymentSettlementRecord. It copies the pack id,
 * result, error message, terminal number, status and Mac from the first transExchangeQueryResult
 * element. If parsing throws, the exception goes to DeviceUtil.reportSilently, and the record is
 * returned with only the fields set before that point.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentSettlementRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class TransExchangeQueryParser {

	public static PaymentSettlementRecord parse(String xml) {

		PaymentSettlementRecord record = new PaymentSettlementRecord();
		try {

			Document doc = XmlBuilder.parseXml(xml);

			// Tag names are case-sensitive, so this lookup matches only a lower-case-first root.
			// Absent that root, queryResult is null and the first setter call throws.
			Element queryResult = (Element) doc.getElementsByTagName(
					"transExchangeQueryResult").item(0);

			record.setPackId(XmlBuilder.getNodeText(queryResult
					.getElementsByTagName("PackId")));
			record.setResult(XmlBuilder.getNodeText(queryResult
					.getElementsByTagName("Result")));
			record.setErrMsg(XmlBuilder.getNodeText(queryResult
					.getElementsByTagName("ErrMsg")));
			record.setTermNo((XmlBuilder.getNodeText(queryResult
					.getElementsByTagName("TermNo"))));
			record.setStatus(XmlBuilder.getNodeText(queryResult
					.getElementsByTagName("Status")));
			record.setMac(XmlBuilder.getNodeText(queryResult
					.getElementsByTagName("Mac")));

		} catch (Exception e) {
			// Falls through to return the record rather than propagating the exception.
			DeviceUtil.reportSilently();
		}
		return record;
	}
}
