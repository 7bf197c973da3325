package elririo.global.payment.parse;

import elririo.global.payment.model.ErrorEnvelope;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 绑定/解绑银行账户(bindBankAcc)应答解析: 响应头.
 */
public final class BindBankAccParser {

	/**
	 * Never returns null; fields stay unset when their element is absent or the reply cannot be
	 * parsed.
	 */
	public static ErrorEnvelope parse(String xml) {
		// Only the header is read; anything else in the reply is ignored, so the header's respCode
		// is the only outcome this result carries.
		ErrorEnvelope result = new ErrorEnvelope();
		try {
			Document doc = XmlBuilder.parseXml(xml);
			Element headerElement = (Element) doc.getElementsByTagName("header").item(0);
			// A reply without a header leaves the header unset, the same as a parse failure.
			if (headerElement != null) {
				result.setHeader(parseHeader(headerElement));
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
		// Reads the same tags as AccountListParser.parseHeader; both must change together for the
		// two headers to be filled alike.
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
