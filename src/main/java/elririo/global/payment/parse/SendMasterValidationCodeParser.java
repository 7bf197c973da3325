/*
 * Fills a PaymentCardRecord from the first SendMasterValidationCodeResult element of an XML reply.
 * It copies the trimmed text of PackId, Result, ErrMsg, TermNo, ValidationCode, ExpirationTime and
 * Mac. The tags and their order match SendValidationCodeParser, and only the root tag and the
 * record type differ.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentCardRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @类名 SendMasterValidationCodeParser.java
 * @说明 主管验证码返回数据解析类
 */
public final class SendMasterValidationCodeParser {

    /**
     * 完成对主管验证码接口返回数据的解析
     * 
     * @param result 返回数据
     * @return PaymentCardRecord 验证码记录Bean
     */
    public static PaymentCardRecord parse(String result) {
        PaymentCardRecord record = new PaymentCardRecord();
        try {
            final org.w3c.dom.Document document = XmlBuilder.parseXml(result);
            NodeList nodeList = document.getElementsByTagName("SendMasterValidationCodeResult");
            // If the root tag is absent or the reply is null, the lookup that follows throws and
            // no field of the record is set.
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
            // ExpirationTime is kept as text exactly as sent, minus surrounding whitespace, and no
            // date parsing happens here.
            record.setExpirationTime(nodeValue);

            nodeList = nodeElement.getElementsByTagName("Mac");
            nodeValue = XmlBuilder.getNodeText(nodeList);
            record.setMac(nodeValue);
        } catch (Exception e) {
            // Any failure is absorbed here and the record is still returned, so callers must
            // inspect its fields rather than wait for an exception.
            DeviceUtil.reportSilently();
        }
        return record;
    }
}
