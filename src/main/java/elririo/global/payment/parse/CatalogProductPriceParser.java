/*
 * Reads the reply of a product price query into a PaymentRefundRecord. It finds the first
 * catalogProductPriceQry element and copies the text of respCode, respDesc, settPrice, salePrice,
 * storeNo, terminalNo and desc under it into the record, each trimmed by getNodeText.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentRefundRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @类名 CatalogProductPriceParser.java
 * @说明 商品价格查询返回数据解析类
 */
public final class CatalogProductPriceParser {

    /**
     * 商品价格查询返回数据的解析
     * 
     * @param result 返回数据
     * @return PaymentRefundRecord 价格信息Bean
     */
    public static PaymentRefundRecord parse(String result) {
        PaymentRefundRecord record = new PaymentRefundRecord();
        try {
            final org.w3c.dom.Document document = XmlBuilder.parseXml(result);
            NodeList nodeList = document.getElementsByTagName("catalogProductPriceQry");
            // A missing catalogProductPriceQry element leaves this null, so the next lookup throws
            // and the record comes back with no field set.
            final Element nodeElement = (Element) nodeList.item(0);

            nodeList = nodeElement.getElementsByTagName("respCode");
            String nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setRespCode(nodeValue);

            nodeList = nodeElement.getElementsByTagName("respDesc");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setRespDesc(nodeValue);

            nodeList = nodeElement.getElementsByTagName("settPrice");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            // Prices are stored as the raw trimmed text, for example " 12.50 " becomes "12.50",
            // and no numeric parsing or checking happens here.
            record.setSettPrice(nodeValue);

            nodeList = nodeElement.getElementsByTagName("salePrice");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setSalePrice(nodeValue);

            nodeList = nodeElement.getElementsByTagName("storeNo");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setStoreNo(nodeValue);

            nodeList = nodeElement.getElementsByTagName("terminalNo");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setTerminalNo(nodeValue);

            nodeList = nodeElement.getElementsByTagName("desc");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setDesc(nodeValue);

        } catch (Exception e) {
            // Errors stop at this catch, so the caller always receives the record, partly filled
            // if the failure came midway.
            DeviceUtil.reportSilently();
        }
        return record;
    }
}
