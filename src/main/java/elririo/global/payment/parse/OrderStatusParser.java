/*
 * Parses an order reply into a PaymentOrderPair made of an optional ResponseHeader and an optional
 * PaymentOrderRecord. Both blocks are located by tag name over the whole document rather than
 * under a named root. Each block is filled and attached only when present. Exceptions are handed
 * to DeviceUtil.reportSilently, and the pair is returned with whatever was attached before the
 * failure.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentOrderPair;
import elririo.global.payment.model.PaymentOrderRecord;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 订单应答解析器
 * 
 */
public final class OrderStatusParser {

	public static PaymentOrderPair parse(String xml) {

		PaymentOrderPair pair = new PaymentOrderPair();
		try {

			Document doc = XmlBuilder.parseXml(xml);
			// Document-wide searches. item(0) below picks the first header and the first dataBody
			// in document order, wherever they are nested, and any later ones are ignored.
			NodeList headList = doc.getElementsByTagName("header");
			NodeList dataList = doc.getElementsByTagName("dataBody");

			// item(0) on an empty list yields null, so a reply with no header skips this block and
			// leaves the pair's header unset.
			org.w3c.dom.Element tmp = (org.w3c.dom.Element) headList.item(0);
			ResponseHeader header;
			// A header element with missing children still produces a ResponseHeader; what each
			// absent tag yields is whatever XmlBuilder.getNodeText returns for an empty list.
			if (tmp != null) {
				// 请求交易结果头
				header = new ResponseHeader();
				header.setTranCode(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("tranCode")));
				header.setTermNo((XmlBuilder.getNodeText(tmp
						.getElementsByTagName("termNo"))));
				header.setMerNo(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("merNo")));
				header.setTrackNo(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("trackNo")));
				header.setRespCode(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("respCode")));
				header.setRespMsg(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("respMsg")));
				header.setSign(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("sign")));
				pair.setHeader(header);
			}

			// The header is attached before the body is read, so a failure while reading the body
			// still returns the header.
			tmp = (org.w3c.dom.Element) dataList.item(0);
			PaymentOrderRecord orderRecord;
			if (tmp != null) {
				orderRecord = new PaymentOrderRecord();
				orderRecord.setOrderNo(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("orderNo")));
				orderRecord.setFinishTime(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("finishTime")));
				orderRecord.setRetCode(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("retCode")));
				orderRecord.setRetMsg(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("retMsg")));
				orderRecord.setBusiRefNo(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("busiRefNo")));
				orderRecord.setAmount(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("amount")));
				orderRecord.setBalance(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("balance")));
				orderRecord.setServiceFee(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("serviceFee")));
				orderRecord.setSummary(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("summary")));
				orderRecord.setPayRefNo(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("payRefNo")));
				pair.setOrder(orderRecord);
			}

		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}
		// Returns the same pair object in every case, with zero, one or both parts set.
		return pair;
	}
}
