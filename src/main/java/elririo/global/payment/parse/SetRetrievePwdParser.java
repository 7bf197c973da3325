/*
 * Copies PackId, Result, ErrMsg and Mac from the first SetRetrievePwdResult element of an XML
 * reply into a PaymentMerchantRecord. Each is stored as trimmed text, or as an empty string when
 * absent. A record is returned even when parsing fails partway.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentMerchantRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @类名 SetRetrievePwdParser.java
 * @说明 找回密码设置返回数据解析类
 */
public final class SetRetrievePwdParser {

    /**
     * 完成对找回密码设置接口返回数据的解析
     * 
     * @param result 返回数据
     * @return PaymentMerchantRecord 设置结果Bean
     */
    public static PaymentMerchantRecord parse(String result) {
        PaymentMerchantRecord record = new PaymentMerchantRecord();
        try {
            final org.w3c.dom.Document document = XmlBuilder.parseXml(result);
            NodeList nodeList = document.getElementsByTagName("SetRetrievePwdResult");
            // Null when the reply has no SetRetrievePwdResult element, which makes the following
            // call throw before any field is set.
            final Element nodeElement = (Element) nodeList.item(0);

            nodeList = nodeElement.getElementsByTagName("PackId");
            String nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setPackId(nodeValue);

            nodeList = nodeElement.getElementsByTagName("Result");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setResult(nodeValue);

            // ErrMsg is read from any depth under the result element, and the first ErrMsg in
            // document order wins.
            nodeList = nodeElement.getElementsByTagName("ErrMsg");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setErrMsg(nodeValue);

            nodeList = nodeElement.getElementsByTagName("Mac");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setMac(nodeValue);

        } catch (Exception e) {
            DeviceUtil.reportSilently();
        }
        return record;
    }
}
