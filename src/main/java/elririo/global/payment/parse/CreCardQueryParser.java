package elririo.global.payment.parse;

import elririo.global.payment.model.CardInfo;
import elririo.global.payment.model.ItemListResult;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;
import java.util.ArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 信用卡查询(queryCreCard)应答解析: Result, ErrMsg 与 Items/Item.
 */
public final class CreCardQueryParser {

	/**
	 * Never returns null; fields stay unset when their element is absent or the reply cannot be
	 * parsed.
	 */
	public static ItemListResult parse(String xml) {
		ItemListResult result = new ItemListResult();
		try {
			Document doc = XmlBuilder.parseXml(xml);
			result.setItemCode(XmlBuilder.getNodeText(doc.getElementsByTagName("Result")));
			result.setItemMessage(XmlBuilder.getNodeText(doc.getElementsByTagName("ErrMsg")));
			// TotalRecords is kept as text in itemTotal and is not compared with the number of
			// Item elements read.
			result.setItemTotal(XmlBuilder.getNodeText(doc.getElementsByTagName("TotalRecords")));
			ArrayList<CardInfo> items = new ArrayList<CardInfo>();
			NodeList itemList = doc.getElementsByTagName("Item");
			for (int i = 0; i < itemList.getLength(); i++) {
				Element itemElement = (Element) itemList.item(i);
				CardInfo item = new CardInfo();
				// Tags map to these fields: CreCardNo to cardNumber, Validate to cardExpiry,
				// CreCardType to cardType, BankCode to cardBranch, CardClass to cardAlias.
				item.setCardNumber(XmlBuilder.getNodeText(itemElement.getElementsByTagName("CreCardNo")));
				item.setCardHolder(XmlBuilder.getNodeText(itemElement.getElementsByTagName("UserName")));
				item.setCardExpiry(XmlBuilder.getNodeText(itemElement.getElementsByTagName("Validate")));
				item.setCardType(XmlBuilder.getNodeText(itemElement.getElementsByTagName("CreCardType")));
				item.setCardBank(XmlBuilder.getNodeText(itemElement.getElementsByTagName("BankName")));
				item.setCardBranch(XmlBuilder.getNodeText(itemElement.getElementsByTagName("BankCode")));
				item.setCardStatus(XmlBuilder.getNodeText(itemElement.getElementsByTagName("Status")));
				item.setCardAlias(XmlBuilder.getNodeText(itemElement.getElementsByTagName("CardClass")));
				item.setAge(XmlBuilder.getNodeText(itemElement.getElementsByTagName("Age")));
				item.setSex(XmlBuilder.getNodeText(itemElement.getElementsByTagName("Sex")));
				item.setJobType(XmlBuilder.getNodeText(itemElement.getElementsByTagName("JobType")));
				item.setEmail(XmlBuilder.getNodeText(itemElement.getElementsByTagName("Email")));
				items.add(item);
			}
			// Set only after the loop. A failure mid-list leaves itemList unset while code,
			// message and total keep their values, and a reply with no Item gives an empty list.
			result.setItemList(items);
		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}
		return result;
	}
}
