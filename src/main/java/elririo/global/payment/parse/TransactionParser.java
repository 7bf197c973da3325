/*
 * Turns a payment response XML string into a PaymentLinkPair made of two independent parts. A
 * ResponseHeader is built from the first header element, and an OrderData is built from the first
 * dataBody element. Each part is attached only when its element exists, so a response carrying
 * just one of them still yields that part. Exceptions raised during parsing go to
 * DeviceUtil.reportSilently, and the pair is returned with whatever was set before the failure.
 */
package elririo.global.payment.parse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import elririo.global.payment.model.OrderData;
import elririo.global.payment.model.PaymentLinkPair;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

/**
 * XML parser for payment response.
 * <p>
 * Parses header fields (tranCode, termNo, merNo, trackNo, respCode, respMsg, sign)
 * and order data (orderNo, finishTime, retCode, retMsg, busiRefNo, amount, balance,
 * serviceFee, summary) from the dataBody element.
 *
 */
public final class TransactionParser {
    /**
     * Callers get a pair object even for unparseable input, so they must check the header and the
     * order data for null or unset fields.
     */
    public static PaymentLinkPair parseTransaction(String result) {
        PaymentLinkPair paymentInfoRecord = new PaymentLinkPair();
        try {
            Document document = XmlBuilder.parseXml(result);

            // Both lists are taken from the whole document before either is used. Each is reduced
            // to its first element in document order.
            NodeList nodeListHeader = document.getElementsByTagName("header");
            NodeList nodeListDataBody = document.getElementsByTagName("dataBody");

            // item(0) returns null when no header tag exists, and the check below then skips the
            // header without raising an exception.
            Element elementHeader = (Element) nodeListHeader.item(0);
            if (elementHeader != null) {
                ResponseHeader header = new ResponseHeader();

                // Each header tag is searched within the header element's subtree only, so a
                // same-named tag inside dataBody is not picked up here.
                header.setTranCode(XmlBuilder.getNodeText(elementHeader
                        .getElementsByTagName("tranCode")));
                header.setTermNo(XmlBuilder.getNodeText(elementHeader
                        .getElementsByTagName("termNo")));
                header
                        .setMerNo(XmlBuilder.getNodeText(elementHeader
                                .getElementsByTagName("merNo")));
                header
                        .setTrackNo(XmlBuilder.getNodeText(elementHeader
                                .getElementsByTagName("trackNo")));
                header.setRespCode(XmlBuilder.getNodeText(elementHeader
                        .getElementsByTagName("respCode")));
                header
                        .setRespMsg(XmlBuilder.getNodeText(elementHeader
                                .getElementsByTagName("respMsg")));
                header.setSign(XmlBuilder.getNodeText(elementHeader.getElementsByTagName("sign")));

                paymentInfoRecord.setHeader(header);
            }

            // The dataBody is handled regardless of the header outcome. A missing header does not
            // stop order data from being read.
            Element elementDataBody = (Element) nodeListDataBody.item(0);
            if (elementDataBody != null) {
                OrderData orderData = new OrderData();

                // The nine order tags are matched by exact, case-sensitive name anywhere beneath
                // dataBody. The first match of each is used.
                orderData.setOrderNo(XmlBuilder.getNodeText(elementDataBody
                        .getElementsByTagName("orderNo")));
                orderData.setFinishTime(XmlBuilder.getNodeText(elementDataBody
                        .getElementsByTagName("finishTime")));
                orderData.setRetCode(XmlBuilder.getNodeText(elementDataBody
                        .getElementsByTagName("retCode")));
                orderData.setRetMsg(XmlBuilder.getNodeText(elementDataBody
                        .getElementsByTagName("retMsg")));
                orderData.setBusiRefNo(XmlBuilder.getNodeText(elementDataBody
                        .getElementsByTagName("busiRefNo")));
                orderData.setAmount(XmlBuilder.getNodeText(elementDataBody
                        .getElementsByTagName("amount")));
                orderData.setBalance(XmlBuilder.getNodeText(elementDataBody
                        .getElementsByTagName("balance")));
                orderData.setServiceFee(XmlBuilder.getNodeText(elementDataBody
                        .getElementsByTagName("serviceFee")));
                orderData.setSummary(XmlBuilder.getNodeText(elementDataBody
                        .getElementsByTagName("summary")));
                // The order data is attached only after all nine setters have run, so an exception
                // in between leaves the pair without any order data.
                paymentInfoRecord.setOrderData(orderData);
            }

        } catch (Exception e) {
            // continue silently
            DeviceUtil.reportSilently();
        }

        // The same pair instance is returned on every path, and its header or order data may be
        // absent.
        return paymentInfoRecord;
    }
}
