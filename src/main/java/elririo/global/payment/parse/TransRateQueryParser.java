/*
 * Parses a rate-query reply into a PaymentVoucherRecord. It copies the pack id, result, error
 * message, terminal number, rate fee and Mac from the first transRateQueryResult element. On any
 * exception the record filled so far is returned after DeviceUtil.reportSilently.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentVoucherRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 费率查询应答解析器
 * 
 */
public final class TransRateQueryParser {

	public static PaymentVoucherRecord parse(String xml) {

		PaymentVoucherRecord record = new PaymentVoucherRecord();
		try {

			Document doc = XmlBuilder.parseXml(xml);
			// If the reply lacks this root, element is null. The first getElementsByTagName call
			// then throws, and no field is set.
			Element element = (Element) doc.getElementsByTagName(
					"transRateQueryResult").item(0);

			record.setPackId(XmlBuilder.getNodeText(element
					.getElementsByTagName("PackId")));
			record.setResult(XmlBuilder.getNodeText(element
					.getElementsByTagName("Result")));
			record.setErrMsg(XmlBuilder.getNodeText(element
					.getElementsByTagName("ErrMsg")));
			record.setTermNo(XmlBuilder.getNodeText(element
					.getElementsByTagName("TermNo")));
			// RateFee is stored as the raw tag text; no numeric parsing happens here, so format
			// checks fall to the caller.
			record.setRateFee(XmlBuilder.getNodeText(element
					.getElementsByTagName("RateFee")));
			record.setMac(XmlBuilder.getNodeText(element
					.getElementsByTagName("Mac")));

		} catch (Exception e) {
			// Swallows the error so the caller always receives a record object.
			DeviceUtil.reportSilently();
		}
		return record;
	}
}
