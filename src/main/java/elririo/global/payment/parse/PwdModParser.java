/*
 * Parses a password-modification response XML string into a PwdModResult. It takes the first
 * PwdModResult element and copies its BusiRef, ErrMsg, Mac, PackId and Result descendant tags. Any
 * exception is passed to DeviceUtil.reportSilently and the result object is still returned, so
 * failures show up only as unset fields.
 */
package elririo.global.payment.parse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import elririo.global.payment.model.PwdModResult;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

public final class PwdModParser {
    public static PwdModResult parsePwdMod(String result) {
        PwdModResult pwdModResult = new PwdModResult();
        try {
            Document document = XmlBuilder.parseXml(result);
            // Only the first PwdModResult in document order is used. If there is none, item(0) is
            // null, the next call throws, and the catch leaves every field unset.
            Element elementDataBody = (Element) document.getElementsByTagName("PwdModResult").item(
                    0);
            pwdModResult.setBusiRef(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("BusiRef")));
            pwdModResult.setErrMsg(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("ErrMsg")));
            pwdModResult.setMac(XmlBuilder.getNodeText(elementDataBody.getElementsByTagName("Mac")));
            pwdModResult.setPackId(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("PackId")));
            pwdModResult.setResult(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("Result")));
        } catch (Exception e) {
            // continue silently
            DeviceUtil.reportSilently();
        }
        // Setters run in the written order, so after a mid-parse failure only the earlier fields
        // carry values.
        return pwdModResult;
    }
}
