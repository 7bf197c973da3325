/*
 * Converts the reply of a custom SMS send into a PaymentHeaderRecord. It finds the first
 * sendCustomSmsResp element and copies the trimmed text of its respCode, respDisc, storeNo,
 * terminalNo, responseTime and sign children. No exception reaches the caller: on any failure the
 * record comes back with only the fields read so far.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentHeaderRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @类名 SendCustomSmsParser.java
 * @说明 自定义短信发送返回数据解析类
 */
public final class SendCustomSmsParser {

    /**
     * 完成对自定义短信发送接口返回数据的解析
     * 
     * @param result 返回数据
     * @return PaymentHeaderRecord 短信发送记录Bean
     */
    public static PaymentHeaderRecord parse(String result) {
        PaymentHeaderRecord record = new PaymentHeaderRecord();
        try {
            final org.w3c.dom.Document document = XmlBuilder.parseXml(result);
            NodeList nodeList = document.getElementsByTagName("sendCustomSmsResp");
            // With no sendCustomSmsResp element in the reply this is null, and the next line
            // throws into the catch below.
            final Element nodeElement = (Element) nodeList.item(0);

            nodeList = nodeElement.getElementsByTagName("respCode");
            String nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setRespCode(nodeValue);

            // The tag read here is respDisc, not respDesc as in the other reply parsers, so a
            // reply that uses respDesc leaves this field empty.
            nodeList = nodeElement.getElementsByTagName("respDisc");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setRespDisc(nodeValue);

            nodeList = nodeElement.getElementsByTagName("storeNo");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setStoreNo(nodeValue);

            nodeList = nodeElement.getElementsByTagName("terminalNo");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setTerminalNo(nodeValue);

            nodeList = nodeElement.getElementsByTagName("responseTime");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setResponseTime(nodeValue);

            nodeList = nodeElement.getElementsByTagName("sign");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setSign(nodeValue);

        } catch (Exception e) {
            DeviceUtil.reportSilently();
        }
        return record;
    }
}
