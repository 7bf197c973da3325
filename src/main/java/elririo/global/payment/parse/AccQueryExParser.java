/*
 * Turns an account-query reply in XML into a PaymentRecord. The first AccQueryExResult element
 * supplies the pack id, result, error message and Mac. Its optional Account and Info children fill
 * a SignedRequest and a CertInfo, which are attached to the record. Each value is read by passing
 * XmlBuilder.getNodeText the list of matching descendant elements. Any exception stops the filling
 * at that point and is handed to DeviceUtil.reportSilently, and the record built so far is
 * returned. Callers therefore get a non-null object whose fields may be unset.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.CertInfo;
import elririo.global.payment.model.PaymentRecord;
import elririo.global.payment.model.SignedRequest;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 账户查询应答解析器
 * 
 */
public final class AccQueryExParser {

	/**
	 * Static and stateless. The record is created before the try block, so a failed parse still
	 * returns an object, just with fewer fields set.
	 */
	public static PaymentRecord parse(String xml) {

		PaymentRecord record = new PaymentRecord();

		try {

			Document doc = XmlBuilder.parseXml(xml);

			// item(0) takes the first AccQueryExResult in document order and is null when there is
			// none. In that case the next line throws NullPointerException, which the catch below
			// absorbs, leaving every field unset.
			Element result = (Element) doc.getElementsByTagName("AccQueryExResult").item(0);
			record.setPackId(XmlBuilder.getNodeText(result
					.getElementsByTagName("PackId")));
			record.setResult(XmlBuilder.getNodeText(result
					.getElementsByTagName("Result")));
			record.setErrMsg(XmlBuilder.getNodeText(result
					.getElementsByTagName("ErrMsg")));

			Element tmp;
			SignedRequest succSignup;
			// The Account block is optional. Without it no SignedRequest is created and the
			// record's account is left untouched. The searches below are scoped to this element,
			// so its Email is read apart from the Info block's Email.
			tmp = (Element) result.getElementsByTagName("Account").item(0);
			if (tmp != null) {
				succSignup = new SignedRequest();

				succSignup.setIssueName(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("IssueName")));
				succSignup.setCardNo(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("CardNo")));
				succSignup.setUserNo(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("UserNo")));
				succSignup.setUserType(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("UserType")));
				succSignup.setRealnameFlag(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("RealnameFlag")));
				succSignup.setUserName(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("UserName")));
				succSignup.setMobNo(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("MobNo")));
				succSignup.setEmail(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("Email")));
				succSignup.setQq(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("Qq")));
				succSignup.setRegTime(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("RegTime")));
				succSignup.setBalance(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("Balance")));
				succSignup.setFreezeFeeAll(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("FreezeFeeAll")));
				succSignup.setFreezeFeeWithdraw(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("FreezeFeeWithdraw")));
				succSignup.setCreditFee(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("CreditFee")));
				succSignup.setJiFenBalance(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("JiFenBalance")));
				succSignup.setCurrencyType(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("CurrencyType")));

				record.setAccount(succSignup);
			}
			CertInfo certInfo;
			// The Info block is optional in the same way as Account. Its tag lookups search only
			// inside Info, so same-named tags elsewhere in the result do not feed these fields.
			tmp = (Element) result.getElementsByTagName("Info").item(0);
			if (tmp != null) {
				certInfo = new CertInfo();
				certInfo.setCertType(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("CertType")));
				certInfo.setCertId(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("CertId")));
				certInfo.setCertEndDate(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("CertEndDate")));
				certInfo.setLicenseEndDate(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("LicenseEndDate")));
				certInfo.setLegalPersonName(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("LegalPersonName")));
				certInfo.setSex(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("Sex")));
				certInfo.setCertBeginDate(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("CertBeginDate")));
				certInfo.setNativePlace(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("NativePlace")));
				certInfo.setNationality(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("Nationality")));
				certInfo.setProfession(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("Profession")));
				certInfo.setPosition(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("Position")));
				certInfo.setHobby(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("Hobby")));
				certInfo.setAddr(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("Addr")));
				certInfo.setZipCode(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("ZipCode")));
				certInfo.setContactMan(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("ContactMan")));
				certInfo.setTelNo(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("TelNo")));
				certInfo.setMobileNo(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("MobileNo")));
				certInfo.setEmail(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("Email")));
				certInfo.setMobile2(XmlBuilder.getNodeText(tmp
						.getElementsByTagName("MobileNo")));

				record.setCertInfo(certInfo);
			}
			// Mac is read last, from the whole result subtree. An exception in either block above
			// skips this line, so an unset Mac can also mean parsing stopped early.
			record.setMac(XmlBuilder.getNodeText(result
					.getElementsByTagName("Mac")));
		} catch (Exception e) {
			// Reached only on failure. Control then falls through to return the partly filled
			// record instead of rethrowing.
			DeviceUtil.reportSilently();
		}
		return record;
	}
}
