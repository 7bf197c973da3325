/*
 * Reads a card-creation response XML string into a CreateCardResult. It finds the first
 * ManageCreCardResult element and copies the text of six of its descendant tags into matching
 * setters. Parse errors go to DeviceUtil.reportSilently and are swallowed, so the caller receives
 * the result object instead of an exception.
 */
package elririo.global.payment.parse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import elririo.global.payment.model.CreateCardResult;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

/**
 * XML parser for the ManageCreCardResult response.
 * <p>
 * Parses PackId, Result, ErrMsg, AcctId, BusiNo, and Mac from the response XML.
 *
 */
public final class CreateCardParser{
	public static CreateCardResult parseCreateCard(String result){
		CreateCardResult cardInfo = new CreateCardResult();
		try {
		    Document document = XmlBuilder.parseXml(result);

		    // There is no null check here. A response without ManageCreCardResult makes the next
		    // line throw a NullPointerException, the catch absorbs it, and the caller gets a
		    // CreateCardResult with no fields set.
		    Element elementDataBody = (Element) document.getElementsByTagName("ManageCreCardResult").item(0);
		    cardInfo.setPackId(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("PackId")));
		    cardInfo.setResult(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("Result")));
		    cardInfo.setErrMsg(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("ErrMsg")));
		    cardInfo.setAcctId(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("AcctId")));
		    cardInfo.setBusiNo(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("BusiNo")));
		    cardInfo.setMac(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("Mac")));
		} catch (Exception e) {
		    // continue silently
		    DeviceUtil.reportSilently();
		}
		return cardInfo;
	}
}
