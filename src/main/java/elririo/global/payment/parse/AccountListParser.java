package elririo.global.payment.parse;

import elririo.global.payment.model.BatchResult;
import elririo.global.payment.model.QueryResponse;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.model.TradeRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;
import java.util.ArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 已绑定银行账户查询(epayQueryBind)应答解析: 响应头与账户列表(dataBody/list/record).
 */
public final class AccountListParser {

	/**
	 * Never returns null; fields stay unset when their element is absent or the reply cannot be
	 * parsed.
	 */
	public static QueryResponse parse(String xml) {
		// Created before the try so a parse failure still returns an object; check its fields for
		// null, not the result.
		QueryResponse result = new QueryResponse();
		try {
			Document doc = XmlBuilder.parseXml(xml);
			// Only the first header element is read; item(0) is null when there is none, which the
			// check below handles.
			Element headerElement = (Element) doc.getElementsByTagName("header").item(0);
			if (headerElement != null) {
				result.setHeader(parseHeader(headerElement));
			}
			Element bodyElement = (Element) doc.getElementsByTagName("dataBody").item(0);
			if (bodyElement != null) {
				BatchResult batchResult = new BatchResult();
				// The totalNum count is stored as batchNo and is not compared with the number of
				// record elements read.
				batchResult.setBatchNo(XmlBuilder.getNodeText(bodyElement.getElementsByTagName("totalNum")));
				ArrayList<TradeRecord> records = new ArrayList<TradeRecord>();
				// Searches all descendants of dataBody, so every record element under it is taken,
				// whatever element wraps it.
				NodeList recordList = bodyElement.getElementsByTagName("record");
				for (int i = 0; i < recordList.getLength(); i++) {
					Element recordElement = (Element) recordList.item(i);
					TradeRecord record = new TradeRecord();
					// Account values go into differently named fields: tradeNo is bankAccNo,
					// tradeOrderNo bankAccName, tradeType bankCode, tradeReceipt bankName,
					// tradeStatus signFlag, tradeId bankAccType, tradeDiscount bankAccProp,
					// tradeTime mobNo, tradeTax idNo, tradeSurcharge status.
					record.setTradeNo(XmlBuilder.getNodeText(recordElement.getElementsByTagName("bankAccNo")));
					record.setTradeOrderNo(XmlBuilder.getNodeText(recordElement.getElementsByTagName("bankAccName")));
					record.setTradeType(XmlBuilder.getNodeText(recordElement.getElementsByTagName("bankCode")));
					record.setTradeReceipt(XmlBuilder.getNodeText(recordElement.getElementsByTagName("bankName")));
					record.setTradeStatus(XmlBuilder.getNodeText(recordElement.getElementsByTagName("signFlag")));
					record.setTradeId(XmlBuilder.getNodeText(recordElement.getElementsByTagName("bankAccType")));
					record.setTradeDiscount(XmlBuilder.getNodeText(recordElement.getElementsByTagName("bankAccProp")));
					record.setTradeTime(XmlBuilder.getNodeText(recordElement.getElementsByTagName("mobNo")));
					record.setTradeTax(XmlBuilder.getNodeText(recordElement.getElementsByTagName("idNo")));
					record.setTradeSurcharge(XmlBuilder.getNodeText(recordElement.getElementsByTagName("status")));
					record.setCountry(XmlBuilder.getNodeText(recordElement.getElementsByTagName("country")));
					// The tag read is "adress"; a reply using "address" would leave this field
					// unset.
					record.setAddress(XmlBuilder.getNodeText(recordElement.getElementsByTagName("adress")));
					record.setProxyBank(XmlBuilder.getNodeText(recordElement.getElementsByTagName("proxyBank")));
					record.setBankCountry(XmlBuilder.getNodeText(recordElement.getElementsByTagName("bankCountry")));
					record.setBankCity(XmlBuilder.getNodeText(recordElement.getElementsByTagName("bankCity")));
					records.add(record);
				}
				// The batch is attached only after every record is read. A failure mid-list leaves
				// no batch result, while the header set above is kept.
				batchResult.setBatchItems(records);
				result.setBatchResult(batchResult);
			}
		} catch (Exception e) {
			// Any exception, including a bad cast or a malformed reply, ends parsing here and the
			// partly filled result is returned.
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
