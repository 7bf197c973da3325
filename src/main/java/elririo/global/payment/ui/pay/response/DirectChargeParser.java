/*
 * Parses a direct-charge XML reply into a DirectCharge by copying the text of each named child of
 * the first directCharge element. When that element is missing, every field stays null. When
 * parsing throws, the failure is reported through DeviceUtil and the partly filled object is
 * returned rather than null.
 */
package elririo.global.payment.ui.pay.response;

import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class DirectChargeParser {
	
	
	public static DirectCharge parse(String xml) {
		DirectCharge info = new DirectCharge();
		try {
			Document doc = XmlBuilder.parseXml(xml);
			Element ele = (Element) doc.getElementsByTagName("directCharge")
					.item(0);
			// This check lets a reply that lacks directCharge return an empty result without an
			// exception or report.
			if(ele!=null){
				info.setRespCode(XmlBuilder.getNodeText(ele
						.getElementsByTagName("respCode")));
				info.setRespDisc(XmlBuilder.getNodeText(ele
						.getElementsByTagName("respDisc")));
				info.setOrderNo(XmlBuilder.getNodeText(ele
						.getElementsByTagName("orderNo")));
				info.setAccount(XmlBuilder.getNodeText(ele
						.getElementsByTagName("account")));
				info.setResponseTime(XmlBuilder.getNodeText(ele
						.getElementsByTagName("responseTime")));
				info.setAmount(XmlBuilder.getNodeText(ele
						.getElementsByTagName("amount")));
				info.setDepositId(XmlBuilder.getNodeText(ele
						.getElementsByTagName("depositId")));
				info.setTerminalNo(XmlBuilder.getNodeText(ele
						.getElementsByTagName("terminalNo")));
				info.setSign(XmlBuilder.getNodeText(ele
						.getElementsByTagName("sign")));
				info.setServer(XmlBuilder.getNodeText(ele
						.getElementsByTagName("server")));
				info.setArea(XmlBuilder.getNodeText(ele
						.getElementsByTagName("area")));
			}
			
		} catch (Exception e) {
			DeviceUtil.reportSilently();
		}

		return info;
	}
	
	

}
