/*
 * Parses a charge reply whose first chargeResp element holds a dataBody text and a header block.
 * The header fields are copied into a ResponseHeader, which is attached to the returned
 * ResponseEnvelope. Any exception is passed to DeviceUtil.reportSilently, and the envelope is
 * returned as far as it was filled.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.ResponseEnvelope;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 充值应答解析器
 * 
 */
public final class ChargeResponseParser {

	public static ResponseEnvelope parse(String xml) {

		ResponseEnvelope responseEnvelope = new ResponseEnvelope();
		try {

			Document doc = XmlBuilder.parseXml(xml);
			Element tmp = (Element) doc.getElementsByTagName("chargeResp")
					.item(0);
			// dataBody is stored before the header is touched, so a reply with a body but a broken
			// header still keeps its body text.
			responseEnvelope.setDataBody(XmlBuilder.getNodeText(tmp
					.getElementsByTagName("dataBody")));

			// Unlike the sibling parsers, the header is not null-checked. A chargeResp with no
			// header makes the next lookup throw, and the envelope keeps only its dataBody.
			Element header = (Element) tmp.getElementsByTagName("header").item(
					0);

			// 请求交易结果头
			ResponseHeader responseHeader = new ResponseHeader();
			responseHeader.setTranCode(XmlBuilder.getNodeText(header
					.getElementsByTagName("tranCode")));
			responseHeader.setTermNo(XmlBuilder.getNodeText(header
					.getElementsByTagName("termNo")));
			responseHeader.setMerNo(XmlBuilder.getNodeText(header
					.getElementsByTagName("merNo")));
			responseHeader.setTrackNo(XmlBuilder.getNodeText(header
					.getElementsByTagName("trackNo")));
			responseHeader.setRespCode(XmlBuilder.getNodeText(header
					.getElementsByTagName("respCode")));
			responseHeader.setRespMsg(XmlBuilder.getNodeText(header
					.getElementsByTagName("respMsg")));
			responseHeader.setSign(XmlBuilder.getNodeText(header
					.getElementsByTagName("sign")));
			// Attached only after all seven fields are read, so a failure partway through leaves
			// the envelope with no header at all.
			responseEnvelope.setHeader(responseHeader);

		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}
		return responseEnvelope;
	}
}
