package elririo.global.payment.parse;

import elririo.global.payment.model.AccountInfo;
import elririo.global.payment.model.QueryResultType;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;
import java.util.ArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 银行账户信息查询(epayBankAccInfo)应答解析: Result, ErrMsg 与 Items/Item.
 */
public final class BankAccInfoParser {

	/**
	 * Never returns null; fields stay unset when their element is absent or the reply cannot be
	 * parsed.
	 */
	public static QueryResultType parse(String xml) {
		QueryResultType result = new QueryResultType();
		try {
			Document doc = XmlBuilder.parseXml(xml);
			result.setCode(XmlBuilder.getNodeText(doc.getElementsByTagName("Result")));
			result.setMessage(XmlBuilder.getNodeText(doc.getElementsByTagName("ErrMsg")));
			// setList runs only after the loop. A failure while reading items leaves list null,
			// while a reply with no Item gives an empty list.
			ArrayList<AccountInfo> items = new ArrayList<AccountInfo>();
			// Matches Item elements at any depth, not only under Items.
			NodeList itemList = doc.getElementsByTagName("Item");
			for (int i = 0; i < itemList.getLength(); i++) {
				Element itemElement = (Element) itemList.item(i);
				AccountInfo item = new AccountInfo();
				item.setAccountNumber(XmlBuilder.getNodeText(itemElement.getElementsByTagName("BankAccNo")));
				item.setAccountOwner(XmlBuilder.getNodeText(itemElement.getElementsByTagName("BankAccName")));
				// CardType goes into accountType and BankCode into accountBranch. Tag names are
				// case sensitive, so other spellings are not read.
				item.setAccountType(XmlBuilder.getNodeText(itemElement.getElementsByTagName("CardType")));
				item.setAccountBranch(XmlBuilder.getNodeText(itemElement.getElementsByTagName("BankCode")));
				item.setPhoneNum(XmlBuilder.getNodeText(itemElement.getElementsByTagName("MobileNo")));
				items.add(item);
			}
			result.setList(items);
		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}
		return result;
	}
}
