/*
 * Reads an account-query response XML string into a PaymentExtendedRecord. It locates the first
 * QryAcctResult element and copies the text of eleven descendant tags, including the account, user
 * and contact details. Exceptions go to DeviceUtil.reportSilently and are not rethrown, so the
 * caller receives the record in whatever state parsing reached.
 */
package elririo.global.payment.parse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import elririo.global.payment.model.PaymentExtendedRecord;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

/**
 * XML parser for account query response.
 * <p>
 * Parses PackId, Result, and account-related fields which it stores
 * in the PaymentExtendedRecord object.
 *
 */
public final class QueryAccountParser {
	
	public static PaymentExtendedRecord parseQueryAccount(String result){
		PaymentExtendedRecord paymentExtendedRecord = new PaymentExtendedRecord();
		try {
		    Document document = XmlBuilder.parseXml(result);
		    // There is no presence check. A response lacking QryAcctResult makes the next line
		    // throw, and the catch turns that into a record with no fields set.
		    Element elementDataBody = (Element) document.getElementsByTagName("QryAcctResult").item(0);
		    paymentExtendedRecord.setPackId(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("PackId")));
		    paymentExtendedRecord.setResult(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("Result")));
		    // Account and AcctId are separate tags, each matched by its exact case-sensitive name,
		    // and they fill separate setters.
		    paymentExtendedRecord.setAccount(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("Account")));
		    paymentExtendedRecord.setAcctId(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("AcctId")));
		    paymentExtendedRecord.setUserName(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("UserName")));
		    paymentExtendedRecord.setUserNo(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("UserNo")));
		    paymentExtendedRecord.setEmail(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("Email")));
		    paymentExtendedRecord.setMobile(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("Mobile")));
		    paymentExtendedRecord.setQq(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("QQ")));
		    paymentExtendedRecord.setErrMsg(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("ErrMsg")));
		    paymentExtendedRecord.setRespTime(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("RespTime")));
		} catch (Exception e) {
		    // continue silently
		    DeviceUtil.reportSilently();
		}
		// Because the record is returned after errors too, callers cannot use null to detect a
		// failed parse.
		return paymentExtendedRecord;
	}
}
