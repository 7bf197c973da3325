/*
 * Splits a fee-rate query reply into a response header and a data body, returned together in a
 * PaymentSimplePair. The parser searches the whole document for the first header element and the
 * first dataBody element. It reads each one found into its own object and stores that object in
 * the pair, and a missing one leaves its side of the pair unset. Any parse exception stops the
 * work, and the pair is returned with whatever was stored before it.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentSimplePair;
import elririo.global.payment.model.PaymentSimpleRecord;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @类名 ServiceFeeParser.java
 * @说明 获取费率返回数据解析类
 */
public final class ServiceFeeParser {

    /**
     * 解析费率查询返回的XML,得到响应头与数据体
     * 
     * @param result XML数据
     */
    public static PaymentSimplePair parse(String result) {
        PaymentSimplePair pair = new PaymentSimplePair();
        try {
            final Document document = XmlBuilder.parseXml(result);
            // Both lists are taken from the whole document before either is read, so the header
            // and the body may appear in any order or nesting.
            NodeList headerList = document.getElementsByTagName("header");
            NodeList bodyList = document.getElementsByTagName("dataBody");
            Element headerElement = (Element) headerList.item(0);

            // A missing header is checked here rather than left to throw, so a reply with only a
            // dataBody still yields a body.
            if (headerElement != null) {
                ResponseHeader headerRecord = new ResponseHeader();
                NodeList nodeList = null;
                String nodeValue;

                // These lookups are scoped to the header element, so tags with the same names
                // inside dataBody cannot be picked up here.
                nodeList = headerElement.getElementsByTagName("tranCode");
                nodeValue = XmlBuilder.getNodeText(nodeList);
                headerRecord.setTranCode(nodeValue);

                nodeList = headerElement.getElementsByTagName("termNo");
                nodeValue = XmlBuilder.getNodeText(nodeList);
                headerRecord.setTermNo(nodeValue);

                nodeList = headerElement.getElementsByTagName("merNo");
                nodeValue = XmlBuilder.getNodeText(nodeList);
                headerRecord.setMerNo(nodeValue);

                nodeList = headerElement.getElementsByTagName("trackNo");
                nodeValue = XmlBuilder.getNodeText(nodeList);
                headerRecord.setTrackNo(nodeValue);

                nodeList = headerElement.getElementsByTagName("respCode");
                nodeValue = XmlBuilder.getNodeText(nodeList);
                headerRecord.setRespCode(nodeValue);

                nodeList = headerElement.getElementsByTagName("respMsg");
                nodeValue = XmlBuilder.getNodeText(nodeList);
                headerRecord.setRespMsg(nodeValue);

                nodeList = headerElement.getElementsByTagName("sign");
                nodeValue = XmlBuilder.getNodeText(nodeList);
                headerRecord.setSign(nodeValue);

                // 保存响应头
                pair.setHeader(headerRecord);
            }

            Element bodyElement = (Element) bodyList.item(0);
            if (bodyElement != null) {
                PaymentSimpleRecord bodyRecord = new PaymentSimpleRecord();
                NodeList nodeList = null;
                String nodeValue;

                // serviceFee is stored as trimmed text and is not converted to a number; for
                // example, <serviceFee> 0.60 </serviceFee> gives "0.60".
                nodeList = bodyElement.getElementsByTagName("serviceFee");
                nodeValue = XmlBuilder.getNodeText(nodeList);
                bodyRecord.setServiceFee(nodeValue);

                nodeList = bodyElement.getElementsByTagName("channelType");
                nodeValue = XmlBuilder.getNodeText(nodeList);
                bodyRecord.setChannelType(nodeValue);
                pair.setBody(bodyRecord);
            }
        } catch (Exception e) {
            DeviceUtil.reportSilently();
        }
        return pair;
    }
}
