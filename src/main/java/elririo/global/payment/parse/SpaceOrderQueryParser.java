/*
 * Maps the first spaceOrderQuery element of an XML reply onto a PaymentBankRecord, with respCode,
 * respDesc, respTime and orderInfo stored as trimmed strings.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentBankRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @类名 SpaceOrderQueryParser.java
 * @说明 空间订单查询返回数据解析类
 */
public final class SpaceOrderQueryParser {

    /**
     * 完成对空间订单查询接口返回数据的解析
     * 
     * @param result 返回数据
     * @return PaymentBankRecord 订单记录Bean
     */
    public static PaymentBankRecord parse(String result) {
        PaymentBankRecord record = new PaymentBankRecord();
        try {
            final org.w3c.dom.Document document = XmlBuilder.parseXml(result);
            NodeList nodeList = document.getElementsByTagName("spaceOrderQuery");
            // Without a spaceOrderQuery element this is null and the next call throws, so the
            // record comes back empty.
            final Element nodeElement = (Element) nodeList.item(0);

            nodeList = nodeElement.getElementsByTagName("respCode");
            String nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setRespCode(nodeValue);

            nodeList = nodeElement.getElementsByTagName("respDesc");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setRespDesc(nodeValue);

            nodeList = nodeElement.getElementsByTagName("respTime");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setRespTime(nodeValue);

            nodeList = nodeElement.getElementsByTagName("orderInfo");
            // getNodeText returns only the first child node's value, so an orderInfo that holds
            // child elements rather than text yields an empty string; for example,
            // <orderInfo><item/></orderInfo> gives "".
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setOrderInfo(nodeValue);

        } catch (Exception e) {
            DeviceUtil.reportSilently();
        }
        return record;
    }
}
