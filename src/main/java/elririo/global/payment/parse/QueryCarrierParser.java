/*
 * Reads a carrier-query response XML string into a PaymentInfoRecord. It takes the first
 * QryCarrierResult element and copies nine descendant tags, such as the result code, province,
 * city, area code and carrier. Exceptions are reported with DeviceUtil.reportSilently and
 * swallowed, so the record is returned even after a failure.
 */
package elririo.global.payment.parse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import elririo.global.payment.model.PaymentInfoRecord;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

/**
 * XML parser for carrier query response.
 * <p>
 * Parses PackId, Result, and carrier-related fields.
 *
 */
public final class QueryCarrierParser {
	
	public static PaymentInfoRecord parseQueryCarrier(String result){
		PaymentInfoRecord carrier = new PaymentInfoRecord();
		
		try {
		    Document document = XmlBuilder.parseXml(result);
		    // If QryCarrierResult is missing, item(0) is null and the next line throws. The catch
		    // absorbs this and leaves the record empty.
		    Element elementDataBody = (Element) document.getElementsByTagName("QryCarrierResult").item(0);
		    
		    carrier.setPackId(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("PackId")));
		    carrier.setResult(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("Result")));
		    carrier.setErrMsg(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("ErrMsg")));
		    carrier.setChargeSource(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("ChargeSource")));
		    carrier.setProvince(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("Province")));
		    carrier.setRespTime(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("RespTime")));
		    carrier.setCity(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("City")));
		    carrier.setAreaCode(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("AreaCode")));
		    // Carrier is the last tag read, so it is the first to be lost if an earlier lookup
		    // throws.
		    carrier.setCarrier(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("Carrier")));
		} catch (Exception e) {
		    // continue silently
		    DeviceUtil.reportSilently();
		}
		
		// The record may be partly filled: setters that ran before an exception keep their values.
		return carrier;
	}

}
