/*
 * Parses a direct-area XML reply into a DirectAreaInfo. Header fields come from the first
 * getDirectAreaInfo element. Entries come from each entry element under the first gameArea found
 * anywhere in the document. Any exception is reported through DeviceUtil, and the partly filled
 * object is still returned, so callers get a non-null result holding whatever was set before the
 * failure.
 */
package elririo.global.payment.ui.pay.response;

import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class DirectAreaInfoParser {
	
	
	public static DirectAreaInfo parse(String xml) {
		DirectAreaInfo info = new DirectAreaInfo();
		try {
			Document doc = XmlBuilder.parseXml(xml);
			// A reply without getDirectAreaInfo makes the next call throw, so the catch returns
			// info with no fields set.
			Element ele = (Element) doc.getElementsByTagName("getDirectAreaInfo")
					.item(0);
			
			info.setRespCode(XmlBuilder.getNodeText(ele
					.getElementsByTagName("respCode")));
			info.setRespDisc(XmlBuilder.getNodeText(ele
					.getElementsByTagName("respDisc")));
			info.setPriceId(XmlBuilder.getNodeText(ele
					.getElementsByTagName("priceId")));
			info.setCardId(XmlBuilder.getNodeText(ele
					.getElementsByTagName("cardId")));
			info.setResponseTime(XmlBuilder.getNodeText(ele
					.getElementsByTagName("responseTime")));
			
			NodeList nodes = doc.getElementsByTagName("gameArea");
			
			if(nodes!=null && nodes.getLength()>0){
				Element ele1 = (Element)nodes.item(0);
				// getElementsByTagName searches all descendants, so entry elements nested deeper
				// inside gameArea are collected too.
				NodeList nodes2 = ele1.getElementsByTagName("entry");
				ArrayList list = new ArrayList();
				if(nodes2!=null && nodes2.getLength()>0){
					for(int i=0;i<nodes2.getLength();i++){
						AreaEntry entry = new AreaEntry();
						Element ele2 = (Element)nodes2.item(i);
						
						entry.setCode(XmlBuilder.getNodeText(ele2
								.getElementsByTagName("int")));
						
						entry.setText(XmlBuilder.getNodeText(ele2
								.getElementsByTagName("string")));
						list.add(entry);
					}
					
				}
				info.setEntries(list);
			}
			
		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}

		return info;
	}
	
	
}
