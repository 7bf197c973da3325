package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentRequest;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;
import org.w3c.dom.Document;

/**
 * 基本信息查询(queryBasicInfo)应答解析.
 */
public final class InfoQueryParser {

	/**
	 * Never returns null; fields stay unset when their element is absent or the reply cannot be
	 * parsed.
	 */
	public static PaymentRequest parse(String xml) {
		PaymentRequest result = new PaymentRequest();
		try {
			// Tags are searched across the whole document at any depth. UserName goes to the
			// request remark and Email to the request extra.
			Document doc = XmlBuilder.parseXml(xml);
			result.setCode(XmlBuilder.getNodeText(doc.getElementsByTagName("Result")));
			result.setMessage(XmlBuilder.getNodeText(doc.getElementsByTagName("ErrMsg")));
			result.setPhoneNumber(XmlBuilder.getNodeText(doc.getElementsByTagName("MobNo")));
			result.setRequestRemark(XmlBuilder.getNodeText(doc.getElementsByTagName("UserName")));
			result.setRequestExtra(XmlBuilder.getNodeText(doc.getElementsByTagName("Email")));
		} catch (Exception e) {
			// A failure partway keeps the fields set before the exception, so the caller may get a
			// partly filled result.
			DeviceUtil.reportSilently();
		}
		return result;
	}
}
