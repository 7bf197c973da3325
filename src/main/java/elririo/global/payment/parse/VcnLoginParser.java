/*
 * Parses a login reply into a TransferInfo. It copies every listed tag under the first
 * VcnLoginResult element as plain text, including the retry count, previous login time, user and
 * terminal identity, both password fields, the water number, the verify code and the Mac. Fields
 * are set in source order, so an exception stops at the failing field. The exception goes to
 * DeviceUtil.reportSilently, and the record is returned with the earlier fields only.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.TransferInfo;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class VcnLoginParser {

	public static TransferInfo parse(String xml) {

		TransferInfo record = new TransferInfo();
		try {

			Document doc = XmlBuilder.parseXml(xml);

			// Null when the reply has no VcnLoginResult. The next call then throws, and nothing is
			// set.
			Element signupResult = (Element) doc.getElementsByTagName(
					"VcnLoginResult").item(0);
			record.setPackId(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("PackId")));
			record.setResult(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("Result")));
			record.setErrMsg(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("ErrMsg")));
			// RequireModPwd and RemainTimes are kept as strings; turning them into a flag or a
			// count is left to whoever reads the TransferInfo.
			record.setRequireModPwd((XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("RequireModPwd"))));

			record.setRemainTimes(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("RemainTimes")));
			record.setProLoginTime(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("ProLoginTime")));
			record.setUserNo(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("UserNo")));
			record.setUserName(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("UserName")));
			record.setTermNo(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("TermNo")));
			// Both password tags are copied verbatim into the record, with no transformation in
			// this method.
			record.setPayPassword(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("PayPassword")));

			record.setQueryPassword(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("QueryPassword")));
			record.setVcnWaterNo(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("VcnWaterNo")));
			record.setVcnVerifyCode(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("VcnVerifyCode")));
			record.setMac(XmlBuilder.getNodeText(signupResult
					.getElementsByTagName("Mac")));

		} catch (Exception e) {
			// Swallowed after reporting, so a malformed reply yields a TransferInfo with some or
			// all fields unset instead of an exception.
			DeviceUtil.reportSilently();
		}
		return record;
	}
}
