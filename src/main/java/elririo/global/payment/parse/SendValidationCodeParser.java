/*
 * Fills a PaymentCustomerRecord from the first SendValidationCodeResult element of an XML reply.
 * It looks up PackId, Result, ErrMsg, TermNo, ValidationCode, ExpirationTime and Mac among the
 * element's descendants. For each one it stores the trimmed text of the first match, or an empty
 * string when the tag is missing.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentCustomerRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @类名 SendValidationCodeParser.java
 * @说明 验证码发送返回数据解析类
 */
public final class SendValidationCodeParser {

    /**
     * 完成对验证码发送接口返回数据的解析
     * 
     * @param result 返回数据
     * @return PaymentCustomerRecord 验证码记录Bean
     */
    public static PaymentCustomerRecord parse(String result) {
        // Created outside the try block, so a record is returned even when parsing fails at the
        // first step.
        PaymentCustomerRecord record = new PaymentCustomerRecord();
        try {
            final org.w3c.dom.Document document = XmlBuilder.parseXml(result);
            NodeList nodeList = document.getElementsByTagName("SendValidationCodeResult");
            // Null when the reply lacks SendValidationCodeResult; the following lookup then
            // throws, and the catch returns the empty record.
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

            nodeList = nodeElement.getElementsByTagName("TermNo");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setTermNo(nodeValue);

            nodeList = nodeElement.getElementsByTagName("ValidationCode");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setValidationCode(nodeValue);

            nodeList = nodeElement.getElementsByTagName("ExpirationTime");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setExpirationTime(nodeValue);

            nodeList = nodeElement.getElementsByTagName("Mac");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            // Mac is copied as received, and this parser does not check it against the other
            // fields.
            record.setMac(nodeValue);
        } catch (Exception e) {
            DeviceUtil.reportSilently();
        }
        return record;
    }
}
