package elririo.global.payment.parse;

import elririo.global.payment.model.OrderDetail;
import elririo.global.payment.model.PaymentItemsRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;
import java.util.ArrayList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 虚拟卡列表查询(qryVcnList / vcnMListQuery)应答解析: Result, ErrMsg 与 Items/Item.
 */
public final class CardListParser {

	/**
	 * Never returns null; fields stay unset when their element is absent or the reply cannot be
	 * parsed.
	 */
	public static PaymentItemsRecord parseCardList(String xml) {
		PaymentItemsRecord result = new PaymentItemsRecord();
		try {
			Document doc = XmlBuilder.parseXml(xml);
			result.setCode(XmlBuilder.getNodeText(doc.getElementsByTagName("Result")));
			result.setMessage(XmlBuilder.getNodeText(doc.getElementsByTagName("ErrMsg")));
			// The TotalRecords count is stored through setName, as text, and is not checked
			// against the number of Item elements.
			result.setName(XmlBuilder.getNodeText(doc.getElementsByTagName("TotalRecords")));
			ArrayList<OrderDetail> items = new ArrayList<OrderDetail>();
			// Matches Item elements at any depth in the document.
			NodeList itemList = doc.getElementsByTagName("Item");
			for (int i = 0; i < itemList.getLength(); i++) {
				Element itemElement = (Element) itemList.item(i);
				OrderDetail item = new OrderDetail();
				// Several tags land in differently named fields: MobNo in contactPhone, EndTime in
				// expiry, Cvc2 in cvv, SingleConLimit in singleLimit, Status in tax, AccType in
				// shipping, VcnCardNo in account, CurrencyType in accountType.
				item.setCardNo(XmlBuilder.getNodeText(itemElement.getElementsByTagName("CardNo")));
				item.setName(XmlBuilder.getNodeText(itemElement.getElementsByTagName("UserName")));
				item.setContactPhone(XmlBuilder.getNodeText(itemElement.getElementsByTagName("MobNo")));
				item.setExpiry(XmlBuilder.getNodeText(itemElement.getElementsByTagName("EndTime")));
				item.setCvv(XmlBuilder.getNodeText(itemElement.getElementsByTagName("Cvc2")));
				item.setBalance(XmlBuilder.getNodeText(itemElement.getElementsByTagName("Balance")));
				item.setSingleLimit(XmlBuilder.getNodeText(itemElement.getElementsByTagName("SingleConLimit")));
				item.setQuotaAmount(XmlBuilder.getNodeText(itemElement.getElementsByTagName("QuotaAmount")));
				item.setAuthStatus(XmlBuilder.getNodeText(itemElement.getElementsByTagName("AuthStatus")));
				item.setRegId(XmlBuilder.getNodeText(itemElement.getElementsByTagName("RegId")));
				item.setTax(XmlBuilder.getNodeText(itemElement.getElementsByTagName("Status")));
				item.setShipping(XmlBuilder.getNodeText(itemElement.getElementsByTagName("AccType")));
				item.setTrueName(XmlBuilder.getNodeText(itemElement.getElementsByTagName("TrueName")));
				item.setAccount(XmlBuilder.getNodeText(itemElement.getElementsByTagName("VcnCardNo")));
				item.setAccountType(XmlBuilder.getNodeText(itemElement.getElementsByTagName("CurrencyType")));
				item.setPhoneNum(XmlBuilder.getNodeText(itemElement.getElementsByTagName("PhoneNum")));
				items.add(item);
			}
			// Items are attached only after every Item is read. A failure mid-list leaves items
			// unset while code, message and name keep their values.
			result.setItems(items);
		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}
		return result;
	}
}
