package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentAccountRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;
import org.w3c.dom.Document;

/**
 * 找回密码(retrievePwd)应答解析.
 */
public final class RetrievePwdParser {

	/**
	 * Never returns null; fields stay unset when their element is absent or the reply cannot be
	 * parsed.
	 */
	public static PaymentAccountRecord parseRetrievePwd(String xml) {
		PaymentAccountRecord result = new PaymentAccountRecord();
		try {
			Document doc = XmlBuilder.parseXml(xml);
			result.setResult(XmlBuilder.getNodeText(doc.getElementsByTagName("Result")));
			result.setErrMsg(XmlBuilder.getNodeText(doc.getElementsByTagName("ErrMsg")));
			// ReqRefNo and MobNo are read after Result and ErrMsg, so an exception in an earlier
			// lookup leaves them unset.
			result.setReqRefNo(XmlBuilder.getNodeText(doc.getElementsByTagName("ReqRefNo")));
			result.setMobNo(XmlBuilder.getNodeText(doc.getElementsByTagName("MobNo")));
		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}
		return result;
	}
}
