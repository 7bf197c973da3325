package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentDetailRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;
import org.w3c.dom.Document;

/**
 * 实名认证文件上传(RealNameFileUpload)应答解析.
 */
public final class RealNameUploadParser {

	/**
	 * Never returns null; fields stay unset when their element is absent or the reply cannot be
	 * parsed.
	 */
	public static PaymentDetailRecord parseRealNameUpload(String xml) {
		PaymentDetailRecord result = new PaymentDetailRecord();
		try {
			Document doc = XmlBuilder.parseXml(xml);
			result.setResult(XmlBuilder.getNodeText(doc.getElementsByTagName("Result")));
			result.setErrMsg(XmlBuilder.getNodeText(doc.getElementsByTagName("ErrMsg")));
			// RegId is stored as the record key; callers read the registration id through getKey.
			result.setKey(XmlBuilder.getNodeText(doc.getElementsByTagName("RegId")));
		} catch (Exception e) {
			// Result, ErrMsg and RegId set before an exception stay on the returned record.
			DeviceUtil.reportSilently();
		}
		return result;
	}
}
