/*
 * Parses a record-list reply into a PaymentRequestPair holding an optional ResponseHeader and an
 * optional PaymentBatchRecord. The batch record carries error, interface and return codes plus one
 * CardItem for each rsd element under the first dataBody. The header is read and attached first,
 * then the body. A failure while reading the body is reported through DeviceUtil.reportSilently
 * and still leaves the header in place.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentRequestPair;
import elririo.global.payment.model.PaymentBatchRecord;
import elririo.global.payment.model.CardItem;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 记录列表交易应答解析器
 * 
 */
public final class RecordListParser {

	public static PaymentRequestPair parse(String xml) {

		PaymentRequestPair pair = new PaymentRequestPair();
		try {

			Document doc = XmlBuilder.parseXml(xml);
			// Both searches cover the whole document, and only the first match of each is used
			// below.
			NodeList headList = doc.getElementsByTagName("header");
			NodeList dataList = doc.getElementsByTagName("dataBody");

			org.w3c.dom.Element tmp;

			ResponseHeader header;
			PaymentBatchRecord batchRecord;
			CardItem card;
			NodeList rsdNodeList;
			int size;
			ArrayList<CardItem> arrayList;

			tmp = (org.w3c.dom.Element) headList.item(0);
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

			// tmp is reused here and inside the loop. After the loop it points at the last rsd,
			// and nothing below reads it.
			tmp = (org.w3c.dom.Element) dataList.item(0);
			if (tmp != null) {
				batchRecord = new PaymentBatchRecord();
				batchRecord.setErrorMsg(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("error_msg")));
				batchRecord.setInterfaceCode(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("interface_code_out")));
				batchRecord.setReturnCode(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("return_code")));

				// Collects rsd elements at any depth under dataBody, in document order, so nested
				// rsd tags would each become an item.
				rsdNodeList = tmp.getElementsByTagName("rsd");
				arrayList = null;
				size = rsdNodeList.getLength();

				// With no rsd elements the list stays null, so setItems receives null rather than
				// an empty list. Callers must handle both. For example, three rsd tags give a
				// three-element list, and zero give null.
				if (size != 0) {
					arrayList = new ArrayList<CardItem>();
					for (int i = 0; i < size; i++) {
						// Each rsd is cast to Element and its child tags are read into public
						// CardItem fields, not setters. The items are appended in the same order
						// as the tags.
						tmp = (org.w3c.dom.Element) rsdNodeList.item(i);
						card = new CardItem();

						card.appTime = XmlBuilder.getNodeText(tmp
								.getElementsByTagName("app_time"));
						card.balance = XmlBuilder.getNodeText(tmp
								.getElementsByTagName("balance"));
						card.cardNo = XmlBuilder.getNodeText(tmp
								.getElementsByTagName("card_no"));
						card.currencyType = XmlBuilder.getNodeText(tmp
								.getElementsByTagName("currency_type"));
						card.interval = XmlBuilder.getNodeText(tmp
								.getElementsByTagName("interval_time"));
						card.monthFee = XmlBuilder.getNodeText(tmp
								.getElementsByTagName("month_fee"));

						card.monthQuota = XmlBuilder.getNodeText(tmp
								.getElementsByTagName("month_quota"));
						card.principalCardNo = XmlBuilder.getNodeText(tmp
								.getElementsByTagName("principal_card_no"));
						card.principalCustomerInfo = XmlBuilder.getNodeText(tmp
								.getElementsByTagName("principal_customer_info"));
						card.principalUserName = XmlBuilder.getNodeText(tmp
								.getElementsByTagName("principal_user_name"));
						card.userName = XmlBuilder.getNodeText(tmp
								.getElementsByTagName("user_name"));

						arrayList.add(card);
					}
				}

				// The list and the body are attached only after the loop completes. An exception
				// on any rsd therefore drops the whole body, including the three codes read above.
				batchRecord.setItems(arrayList);
				pair.setBody(batchRecord);
			}

		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}
		return pair;
	}
}
