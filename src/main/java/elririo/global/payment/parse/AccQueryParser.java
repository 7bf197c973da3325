/*
 * Turns the XML reply of an account query into a PaymentFullRecord. XmlBuilder.parseXml builds a
 * DOM tree from the reply, and the parser finds the first AccQueryResult element. It then reads
 * each wanted child tag with XmlBuilder.getNodeText and copies it into the matching setter. A
 * missing tag yields an empty string rather than null. Any exception stops the copying but still
 * returns the record built so far, so callers always get a non-null record.
 */
package elririo.global.payment.parse;

import elririo.global.payment.model.PaymentFullRecord;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.DeviceUtil;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * @类名 AccQueryParser.java
 * @说明 帐号查询返回数据解析类
 */
public final class AccQueryParser {

    /**
     * 完成对帐号查询接口返回数据的解析
     * 
     * @param result 返回数据
     * @return PaymentFullRecord 查询记录Bean
     */
    public static PaymentFullRecord parse(String result) {
        // The record is created before the try block, so even a null or malformed reply returns an
        // object, with only the fields set before the failure filled in.
        PaymentFullRecord record = new PaymentFullRecord();
        try {
            // A null reply makes parseXml return null, and the next line then throws a
            // NullPointerException that the catch below absorbs.
            final org.w3c.dom.Document document = XmlBuilder.parseXml(result);
            NodeList nodeList = document.getElementsByTagName("AccQueryResult");
            // If the reply has no AccQueryResult element, item(0) is null and the first lookup on
            // it throws, so no field is set.
            final Element nodeElement = (Element) nodeList.item(0);
            // getElementsByTagName searches all descendants, not only direct children, and
            // getNodeText takes the first match in document order.
            nodeList = nodeElement.getElementsByTagName("PackId");
            String value = XmlBuilder.getNodeText(nodeList);
            record.setPackId(value);

            nodeList = nodeElement.getElementsByTagName("Result");
            value = XmlBuilder.getNodeText(nodeList);
            record.setResult(value);

            nodeList = nodeElement.getElementsByTagName("ErrMsg");
            value = XmlBuilder.getNodeText(nodeList);
            record.setErrMsg(value);

            nodeList = nodeElement.getElementsByTagName("CardNo");
            value = XmlBuilder.getNodeText(nodeList);
            record.setCardNo(value);

            nodeList = nodeElement.getElementsByTagName("AcctId");
            value = XmlBuilder.getNodeText(nodeList);
            record.setAcctId(value);

            nodeList = nodeElement.getElementsByTagName("RegTime");
            value = XmlBuilder.getNodeText(nodeList);
            record.setRegTime(value);

            nodeList = nodeElement.getElementsByTagName("UserName");
            value = XmlBuilder.getNodeText(nodeList);
            record.setUserName(value);

            nodeList = nodeElement.getElementsByTagName("Balance");
            value = XmlBuilder.getNodeText(nodeList);
            record.setBalance(value);

            nodeList = nodeElement.getElementsByTagName("FreezeFee");
            value = XmlBuilder.getNodeText(nodeList);
            record.setFreezeFee(value);

            nodeList = nodeElement.getElementsByTagName("FreezeFeeAll");
            value = XmlBuilder.getNodeText(nodeList);
            record.setFreezeFeeAll(value);

            nodeList = nodeElement.getElementsByTagName("FreezeFeeWithdraw");
            value = XmlBuilder.getNodeText(nodeList);
            record.setFreezeFeeWithdraw(value);

            nodeList = nodeElement.getElementsByTagName("CreditFee");
            value = XmlBuilder.getNodeText(nodeList);
            record.setCreditFee(value);

            nodeList = nodeElement.getElementsByTagName("JiFenBalance");
            value = XmlBuilder.getNodeText(nodeList);
            record.setJiFenBalance(value);

            nodeList = nodeElement.getElementsByTagName("MobNo");
            value = XmlBuilder.getNodeText(nodeList);
            record.setMobNo(value);

            nodeList = nodeElement.getElementsByTagName("Email");
            value = XmlBuilder.getNodeText(nodeList);
            record.setEmail(value);

            nodeList = nodeElement.getElementsByTagName("Qq");
            value = XmlBuilder.getNodeText(nodeList);
            record.setQq(value);

            nodeList = nodeElement.getElementsByTagName("RealnameFlag");
            value = XmlBuilder.getNodeText(nodeList);
            record.setRealnameFlag(value);

            nodeList = nodeElement.getElementsByTagName("LayoutId");
            value = XmlBuilder.getNodeText(nodeList);
            // The LayoutId tag is stored as the account status, and no tag named AccountStatus is
            // read.
            record.setAccountStatus(value);

            nodeList = nodeElement.getElementsByTagName("Mac");
            value = XmlBuilder.getNodeText(nodeList);
            record.setMac(value);

            nodeList = nodeElement.getElementsByTagName("PackId");
            value = XmlBuilder.getNodeText(nodeList);
            record.setPackId(value);
        } catch (Exception e) {
            // The exception is not passed on, so a failed parse shows up only as fields left empty
            // or unset.
            DeviceUtil.reportSilently();
        }
        return record;
    }
}
