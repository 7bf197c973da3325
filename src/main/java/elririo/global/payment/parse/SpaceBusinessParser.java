/*
 * Maps the first spaceBusiness element of an XML reply onto a PaymentTransferRecord, storing the
 * trimmed text of respCode, respDesc, respTime, orderNo and payNo. Missing tags give empty
 * strings. A failure at any step returns the record with only the fields read before it.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentTransferRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @类名 SpaceBusinessParser.java
 * @说明 空间业务返回数据解析类
 */
public final class SpaceBusinessParser {

    /**
     * 完成对空间业务接口返回数据的解析
     * 
     * @param result 返回数据
     * @return PaymentTransferRecord 业务记录Bean
     */
    public static PaymentTransferRecord parse(String result) {
        PaymentTransferRecord record = new PaymentTransferRecord();
        try {
            final org.w3c.dom.Document document = XmlBuilder.parseXml(result);
            NodeList nodeList = document.getElementsByTagName("spaceBusiness");
            // If spaceBusiness is missing this is null, and the lookup below throws into the
            // catch.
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

            // orderNo and payNo are read independently, so a reply that carries only one of them
            // leaves the other as an empty string.
            nodeList = nodeElement.getElementsByTagName("orderNo");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setOrderNo(nodeValue);

            nodeList = nodeElement.getElementsByTagName("payNo");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setPayNo(nodeValue);

        } catch (Exception e) {
            DeviceUtil.reportSilently();
        }
        return record;
    }
}
