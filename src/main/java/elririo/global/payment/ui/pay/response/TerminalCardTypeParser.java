/*
 * Parses the terminal card-type XML reply into a TerminalCardTypeInfo. Header values come from the
 * first getTerminalCardType element and are skipped when it is absent. Separately, each CardType
 * element under the first terminalCardtypes element becomes a CardType with ten string fields. A
 * parse or cast failure is reported through DeviceUtil and the object built so far is returned, so
 * the result is never null.
 */
package elririo.global.payment.ui.pay.response;

import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class TerminalCardTypeParser {
	
	
	public static TerminalCardTypeInfo parse(String xml) {
		TerminalCardTypeInfo info = new TerminalCardTypeInfo();
		try {
			Document doc = XmlBuilder.parseXml(xml);
			Element ele = (Element) doc.getElementsByTagName("getTerminalCardType")
					.item(0);
			if(ele!=null){
				info.setRespCode(XmlBuilder.getNodeText(ele
						.getElementsByTagName("respCode")));
				info.setRespDisc(XmlBuilder.getNodeText(ele
						.getElementsByTagName("respDisc")));
				info.setResponseTime(XmlBuilder.getNodeText(ele
						.getElementsByTagName("responseTime")));
				info.setStoreNo(XmlBuilder.getNodeText(ele
						.getElementsByTagName("storeNo")));
				info.setTerminalNo(XmlBuilder.getNodeText(ele
						.getElementsByTagName("terminalNo")));
				
			}
			
			// The card list is read even when the header element is missing, so a reply can yield
			// card types alongside a null response code.
			NodeList nodes = doc.getElementsByTagName("terminalCardtypes");
			
			if(nodes!=null && nodes.getLength()>0){
				Element ele1 = (Element)nodes.item(0);
				// Tag lookup is case-sensitive, so "CardType" and the wrapper's
				// "terminalCardtypes" must match the reply's spelling exactly.
				NodeList nodes2 = ele1.getElementsByTagName("CardType");
				// For example, two CardType elements give a list of two CardType objects in
				// document order, and a wrapper with none gives an empty list.
				ArrayList list = new ArrayList();
				if(nodes2!=null && nodes2.getLength()>0){
					for(int i=0;i<nodes2.getLength();i++){
						CardType card = new CardType();
						Element ele2 = (Element)nodes2.item(i);
						
						card.setCardName(XmlBuilder.getNodeText(ele2
								.getElementsByTagName("cardName")));
						card.setCardId(XmlBuilder.getNodeText(ele2
								.getElementsByTagName("cardId")));
						card.setHelpInfo(XmlBuilder.getNodeText(ele2
								.getElementsByTagName("helpInfo")));
						card.setPriceId(XmlBuilder.getNodeText(ele2
								.getElementsByTagName("priceId")));
						card.setPriceName(XmlBuilder.getNodeText(ele2
								.getElementsByTagName("priceName")));
						card.setPrintName(XmlBuilder.getNodeText(ele2
								.getElementsByTagName("printName")));
						card.setStatPrice(XmlBuilder.getNodeText(ele2
								.getElementsByTagName("statPrice")));
						card.setTypeId(XmlBuilder.getNodeText(ele2
								.getElementsByTagName("typeId")));
						card.setTypeName(XmlBuilder.getNodeText(ele2
								.getElementsByTagName("typeName")));
						card.setStatus(XmlBuilder.getNodeText(ele2
								.getElementsByTagName("status")));
						list.add(card);
					}
					
				}
				info.setCardTypes(list);
			}
			
		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}

		return info;
	}
	
	

}
