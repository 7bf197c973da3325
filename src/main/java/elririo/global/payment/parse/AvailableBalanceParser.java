/*
 * Turns an available-balance response XML string into a PaymentStatusPair. XmlBuilder parses the
 * string, then tag text is copied into two independent parts: a ResponseHeader from the first
 * header element and a PaymentStatusRecord from the first dataBody element. Each part is attached
 * only when its element exists, so either may be missing from the returned pair. Exceptions are
 * passed to DeviceUtil.reportSilently rather than thrown, and the pair is returned with whatever
 * was set before the failure.
 */
package elririo.global.payment.parse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import elririo.global.payment.model.PaymentStatusPair;
import elririo.global.payment.model.PaymentStatusRecord;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

/**
 * XML parser for the available balance response.
 * <p>
 * Parses header fields and the balance data from the response XML.
 *
 */
public final class AvailableBalanceParser {
	/**
	 * Exceptions raised while parsing do not reach the caller, so the caller has to check which
	 * parts of the returned pair are set instead of relying on an exception.
	 */
	public static PaymentStatusPair parseAvailableBalance(String result){
		PaymentStatusPair paymentStatusPair = new PaymentStatusPair();
		try {
		    Document document = XmlBuilder.parseXml(result);

		    NodeList nodeListHeader = document.getElementsByTagName("header");
		    NodeList nodeListDataBody = document.getElementsByTagName("dataBody");
		    
		    // When the document has no header tag, item(0) returns null and the null check skips
		    // the header instead of failing. Only the first header in document order is used.
		    Element elementHeader = (Element) nodeListHeader.item(0);
		    if (elementHeader != null) {
		    	ResponseHeader header = new ResponseHeader();
		    	
		    	// Each tag is searched among all descendants of the header element, not only its
		    	// direct children, and tag names are matched case-sensitively.
		    	header.setTranCode(XmlBuilder.getNodeText(elementHeader.getElementsByTagName("tranCode")));
		    	header.setTermNo(XmlBuilder.getNodeText(elementHeader.getElementsByTagName("termNo")));
		    	header.setMerNo(XmlBuilder.getNodeText(elementHeader.getElementsByTagName("merNo")));
		    	header.setTrackNo(XmlBuilder.getNodeText(elementHeader.getElementsByTagName("trackNo")));
		    	header.setRespCode(XmlBuilder.getNodeText(elementHeader.getElementsByTagName("respCode")));
		    	header.setRespMsg(XmlBuilder.getNodeText(elementHeader.getElementsByTagName("respMsg")));
		    	header.setSign(XmlBuilder.getNodeText(elementHeader.getElementsByTagName("sign")));
		    	
		    	paymentStatusPair.setHeader(header);
		    }
		    
		    // This part is handled separately from the header, so a response that has a dataBody
		    // but no header still yields a status record, and the reverse also holds.
		    Element elementDataBody = (Element) nodeListDataBody.item(0);
		    if (elementDataBody != null) {
		    	PaymentStatusRecord statusRecord = new PaymentStatusRecord();
		    	
		    	statusRecord.setTcc(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("tcc")));
		    	statusRecord.setAvailableBalance(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("availableBalance")));
		    	statusRecord.setMaxAmount(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("maxAmount")));
		    	statusRecord.setCurrdayFee(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("currdayFee")));
		    	statusRecord.setCurrmonthFee(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("currmonthFee")));
		    	statusRecord.setBiQuota(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("biQuota")));
		    	statusRecord.setDayQuota(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("dayQuota")));
		    	statusRecord.setMonthQuota(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("monthQuota")));
		    	
		    	paymentStatusPair.setStatus(statusRecord);
		    }
		} catch (Exception e) {
		    // continue silently
		    DeviceUtil.reportSilently();
		}

		// If an exception interrupted parsing, fields read before it stay set and later fields
		// keep the record's defaults.
		return paymentStatusPair;
	}
}
