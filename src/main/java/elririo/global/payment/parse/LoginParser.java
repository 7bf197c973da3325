/*
 * Maps a loginIn response XML string onto a CardInfoResult. It copies the text of thirteen
 * descendant tags of the first loginIn element into matching setters, in the order written.
 * Failures are reported with DeviceUtil.reportSilently and not thrown, so the caller always gets
 * the result object back, possibly partly filled.
 */
package elririo.global.payment.parse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import elririo.global.payment.model.CardInfoResult;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

/**
 * XML parser for the loginIn response.
 */
public final class LoginParser {
	public static CardInfoResult parseLogin(String result){
		CardInfoResult loginResult = new CardInfoResult();
		
		try {
		    Document document = XmlBuilder.parseXml(result);

		    // If loginIn is absent, the element is null and the next line throws a
		    // NullPointerException. The catch below absorbs it, and the result comes back with
		    // nothing set.
		    Element elementDataBody = (Element) document.getElementsByTagName("loginIn").item(0);
		    loginResult.setCardNo(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("CardNo")));
		    loginResult.setAccType(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("AccType")));
		    loginResult.setInterfaceCode(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("InterfaceCode")));
		    loginResult.setRespTime(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("RespTime")));
		    loginResult.setReturnDesc(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("ReturnDesc")));
		    loginResult.setStoreId(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("StoreID")));
		    loginResult.setUserNo(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("UserNo")));
		    loginResult.setTerminalPassword(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("TerminalPassword")));
		    // The tag is read under the name TerminaNo as it stands, and its text is stored as the
		    // terminal number.
		    loginResult.setTerminalNo(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("TerminaNo")));
		    
		    loginResult.setUserName(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("UserName")));
		    loginResult.setCheckState(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("checkState")));
		    loginResult.setRealnameStatus(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("realnameStatus")));
		    // ReturnCode is read last, so an exception on any earlier tag leaves it unset even
		    // when the response contains it.
		    loginResult.setReturnCode(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("ReturnCode")));
		    
		} catch (Exception e) {
		    DeviceUtil.reportSilently();
		}
		
		// The same instance is returned on success and on failure.
		return loginResult;
	}
}
