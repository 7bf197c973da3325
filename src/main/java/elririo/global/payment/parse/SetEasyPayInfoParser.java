/*
 * Reads the reply of a quick-pay settings call into a PaymentContactRecord. It copies the trimmed
 * text of PackId, Result, ErrMsg and Mac from the first SetEasyPayInfoResult element, and a
 * missing tag gives an empty string.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentContactRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @类名 SetEasyPayInfoParser.java
 * @说明 快捷支付信息设置返回数据解析类
 */
public final class SetEasyPayInfoParser {

    /**
     * 完成对快捷支付信息设置接口返回数据的解析
     * 
     * @param result 返回数据
     * @return PaymentContactRecord 设置结果Bean
     */
    public static PaymentContactRecord parse(String result) {
        PaymentContactRecord record = new PaymentContactRecord();
        try {
            final org.w3c.dom.Document document = XmlBuilder.parseXml(result);
            NodeList nodeList = document.getElementsByTagName("SetEasyPayInfoResult");
            // A null reply or a missing SetEasyPayInfoResult element makes the next lookup throw,
            // and the catch then returns the record with no field set.
            final Element nodeElement = (Element) nodeList.item(0);

            nodeList = nodeElement.getElementsByTagName("PackId");
            String nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setPackId(nodeValue);

            nodeList = nodeElement.getElementsByTagName("Result");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setResult(nodeValue);

            nodeList = nodeElement.getElementsByTagName("ErrMsg");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setErrMsg(nodeValue);

            nodeList = nodeElement.getElementsByTagName("Mac");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setMac(nodeValue);

        } catch (Exception e) {
            // Failures do not reach the caller, who has only the returned fields to judge the
            // outcome by.
            DeviceUtil.reportSilently();
        }
        return record;
    }
}
