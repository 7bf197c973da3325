package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentListHolder;
import elririo.global.payment.model.PaymentListPair;
import elririo.global.payment.model.PaymentLongRecord;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;
import java.util.ArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 交易明细查询(queryDetail)应答解析: 响应头与交易记录(dataBody/paymentList/record).
 */
public final class TransListParser {

	/**
	 * Never returns null; fields stay unset when their element is absent or the reply cannot be
	 * parsed.
	 */
	public static PaymentListPair parseTransList(String xml) {
		PaymentListPair result = new PaymentListPair();
		try {
			Document doc = XmlBuilder.parseXml(xml);
			// item(0) is null when there is no header, which leaves the header unset.
			Element headerElement = (Element) doc.getElementsByTagName("header").item(0);
			if (headerElement != null) {
				result.setHeader(parseHeader(headerElement));
			}
			Element bodyElement = (Element) doc.getElementsByTagName("dataBody").item(0);
			if (bodyElement != null) {
				PaymentListHolder holder = new PaymentListHolder();
				// totalNum goes into the holder id as text and is never compared with the number
				// of records parsed.
				holder.setId(XmlBuilder.getNodeText(bodyElement.getElementsByTagName("totalNum")));
				ArrayList<PaymentLongRecord> records = new ArrayList<PaymentLongRecord>();
				// record is matched at any depth under dataBody, so records wrapped in paymentList
				// are found. No records gives an empty list, not null.
				NodeList recordList = bodyElement.getElementsByTagName("record");
				for (int i = 0; i < recordList.getLength(); i++) {
					// Every field lookup below is scoped to this one record element.
					Element recordElement = (Element) recordList.item(i);
					PaymentLongRecord record = new PaymentLongRecord();
					// Fields differ from the tags: status goes to summary, amount to title, sn to
					// id, payCardNo to owner, recCardNo to subject.
					record.setReference(XmlBuilder.getNodeText(recordElement.getElementsByTagName("orderNo")));
					record.setSummary(XmlBuilder.getNodeText(recordElement.getElementsByTagName("status")));
					record.setTitle(XmlBuilder.getNodeText(recordElement.getElementsByTagName("amount")));
					record.setId(XmlBuilder.getNodeText(recordElement.getElementsByTagName("sn")));
					record.setOwner(XmlBuilder.getNodeText(recordElement.getElementsByTagName("payCardNo")));
					record.setSubject(XmlBuilder.getNodeText(recordElement.getElementsByTagName("recCardNo")));
					record.setPassword(XmlBuilder.getNodeText(recordElement.getElementsByTagName("payPassWord")));
					record.setRemark(XmlBuilder.getNodeText(recordElement.getElementsByTagName("remark")));
					records.add(record);
				}
				// The list is attached only after every record parses; an exception in any record
				// leaves the list unset.
				holder.setItems(records);
				result.setList(holder);
			}
		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}
		return result;
	}

	/**
	 * Reads the BANK reply header: tranCode, termNo, merNo, trackNo, respCode, respMsg and sign.
	 */
	private static ResponseHeader parseHeader(Element headerElement) {
		ResponseHeader header = new ResponseHeader();
		header.setTranCode(XmlBuilder.getNodeText(headerElement.getElementsByTagName("tranCode")));
		header.setTermNo(XmlBuilder.getNodeText(headerElement.getElementsByTagName("termNo")));
		header.setMerNo(XmlBuilder.getNodeText(headerElement.getElementsByTagName("merNo")));
		header.setTrackNo(XmlBuilder.getNodeText(headerElement.getElementsByTagName("trackNo")));
		header.setRespCode(XmlBuilder.getNodeText(headerElement.getElementsByTagName("respCode")));
		header.setRespMsg(XmlBuilder.getNodeText(headerElement.getElementsByTagName("respMsg")));
		header.setSign(XmlBuilder.getNodeText(headerElement.getElementsByTagName("sign")));
		return header;
	}
}
