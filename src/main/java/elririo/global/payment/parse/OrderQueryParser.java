package elririo.global.payment.parse;

import elririo.global.payment.model.OrderData;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.model.ServiceResponse;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 银行账户充值(epayDaiShou)应答解析: 响应头与订单数据.
 */
public final class OrderQueryParser {

	/**
	 * Never returns null; fields stay unset when their element is absent or the reply cannot be
	 * parsed.
	 */
	public static ServiceResponse parse(String xml) {
		ServiceResponse result = new ServiceResponse();
		try {
			Document doc = XmlBuilder.parseXml(xml);
			// item(0) returns null when no header element exists, so a missing header leaves the
			// header unset instead of throwing.
			Element headerElement = (Element) doc.getElementsByTagName("header").item(0);
			if (headerElement != null) {
				result.setHeader(parseHeader(headerElement));
			}
			// dataBody is looked up separately from header, so either part can be present without
			// the other.
			Element bodyElement = (Element) doc.getElementsByTagName("dataBody").item(0);
			if (bodyElement != null) {
				OrderData orderData = new OrderData();
				// Lookups are scoped to dataBody, so a same-named tag in the header is never read
				// here. serviceCost fills the service fee.
				orderData.setOrderNo(XmlBuilder.getNodeText(bodyElement.getElementsByTagName("orderNo")));
				orderData.setAmount(XmlBuilder.getNodeText(bodyElement.getElementsByTagName("amount")));
				orderData.setServiceFee(XmlBuilder.getNodeText(bodyElement.getElementsByTagName("serviceCost")));
				orderData.setBalance(XmlBuilder.getNodeText(bodyElement.getElementsByTagName("balance")));
				// orderData is attached only after all four fields are read; an exception before
				// this leaves it unset, while an already parsed header stays.
				result.setOrderData(orderData);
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
