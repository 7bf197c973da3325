/*
 * Extracts a payment-password change result from a response XML string. The BusiRef, ErrMsg, Mac,
 * PackId and Result tags under the first PayPwdModResult element are copied into a
 * PasswordChangeResult. Exceptions are reported through DeviceUtil.reportSilently, and the partly
 * or wholly empty result is returned in their place.
 */
package elririo.global.payment.parse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import elririo.global.payment.model.PasswordChangeResult;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

public final class PayPwdModParser{
	public static PasswordChangeResult parsePayPwdMod(String result){
		PasswordChangeResult passwordChangeResult = new PasswordChangeResult();
		try {
		    Document document = XmlBuilder.parseXml(result);
		    // A response without PayPwdModResult gives a null element, which leads to a caught
		    // NullPointerException on the next line and an empty result. Tag names are matched
		    // case-sensitively.
		    Element elementDataBody = (Element) document.getElementsByTagName("PayPwdModResult").item(0);
		    passwordChangeResult.setBusiRef(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("BusiRef")));
		    passwordChangeResult.setErrMsg(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("ErrMsg")));
		    passwordChangeResult.setMac(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("Mac")));
		    passwordChangeResult.setPackId(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("PackId")));
		    passwordChangeResult.setResult(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("Result")));
		} catch (Exception e) {
		    // continue silently
		    DeviceUtil.reportSilently();
		}
		// Fields set before any failure keep their values in the returned object.
		return passwordChangeResult;
	}
}
