/*
 * Converts a card-download response XML string into a DownloadCardResult in three stages. First
 * come the scalar fields of the first getDownLoadCard element. Next is a CardTypeList built from
 * TerminalPrintData entries under cardDataArray, TerminalCard and data. Last is a list of
 * PaymentTextFields that parsePrintFormats builds from the printFormat element. The stages run in
 * that order inside one try block, so an exception in an earlier stage stops the later ones and is
 * handed to DeviceUtil.reportSilently rather than thrown. The card list and the print formats are
 * attached only when their wrapper elements are present.
 */
package elririo.global.payment.parse;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import elririo.global.payment.model.DownloadCardResult;
import elririo.global.payment.model.PaymentTextFields;
import elririo.global.payment.ui.pay.response.CardTypeList;
import elririo.global.payment.ui.pay.card.TerminalPrintData;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.request.XmlBuilder;

/**
 * XML parser for the download card response.
 * <p>
 * Parses the getDownLoadCard body, the card data array (TerminalCard > TerminalPrintData),
 * and the print format array (PrintFormat entries).
 */
public final class DownloadCardParser {
    /**
     * Parses the download card response XML into a DownloadCardResult.
     *
     * @param xml raw XML response data
     * @return populated DownloadCardResult
     */
    public static DownloadCardResult parseDownloadCard(String xml) {
        // The result is created before the try block so that it can be returned whatever state
        // parsing reaches.
        DownloadCardResult returnData = new DownloadCardResult();
        try {
            Document document = XmlBuilder.parseXml(xml);

            // If getDownLoadCard is missing, item(0) yields null and the first setter call throws.
            // That skips every later stage, including card data and print formats.
            Element elementDataBody = (Element) document.getElementsByTagName("getDownLoadCard").item(
                    0);
            returnData.setRespCode(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("respCode")));
            returnData.setRespDisc(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("respDisc")));
            returnData.setAmount(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("amount")));
            returnData.setStoreNo(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("storeNo")));
            returnData.setTerminalNo(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("terminalNo")));
            returnData.setCardId(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("cardId")));
            returnData.setPriceId(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("priceId")));
            returnData.setDownCount(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("downCount")));
            returnData.setStoreBalance(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("storeBalance")));
            returnData.setResponseTime(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("responseTime")));
            returnData.setDownBatchNo(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("downBatchNo")));
            returnData.setTodayBalance(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("todayBalance")));
            // DOM tag matching is case-sensitive, so this lookup finds only a tag spelled exactly
            // systemID.
            returnData.setSystemId(XmlBuilder.getNodeText(elementDataBody
                    .getElementsByTagName("systemID")));

            // The lookup runs on the whole document, not inside getDownLoadCard, so cardDataArray
            // is found wherever it sits. Only its first occurrence is used.
            Element elementCardDataArray = (Element) document.getElementsByTagName(
                    "cardDataArray").item(
                    0);
            if (elementCardDataArray != null) {
                // Only the first TerminalCard is read. If cardDataArray holds none, cardData is
                // null and the following lookup throws, which ends the parse before print formats
                // are reached.
                Element cardData = (Element) elementCardDataArray.getElementsByTagName(
                        "TerminalCard").item(0);

                CardTypeList cardTypeList = new CardTypeList();
                // Entries are gathered from the first data element of this card, searching its
                // whole subtree.
                Element elementData = (Element) cardData.getElementsByTagName("data")
                        .item(0);
                Element elementTerminalPrintData;
                NodeList nodeListTerminalPrintData = elementData
                        .getElementsByTagName("TerminalPrintData");
                ArrayList<TerminalPrintData> cardTypes = new ArrayList<TerminalPrintData>();
                // listCount is the number of TerminalPrintData entries. For example, three entries
                // give j = 0, 1 and 2 and add three TerminalPrintData objects in document order.
                int listCount = nodeListTerminalPrintData.getLength();
                if (nodeListTerminalPrintData != null && listCount > 0) {
                    for (int j = 0; j < listCount; j++) {
                        TerminalPrintData cardType = new TerminalPrintData();
                        elementTerminalPrintData = (Element) nodeListTerminalPrintData.item(j);

                        cardType.setEncryptFlag(XmlBuilder.getNodeText(elementTerminalPrintData
                                .getElementsByTagName("encryptFlag")));
                        cardType.setFieldId(XmlBuilder.getNodeText(elementTerminalPrintData
                                .getElementsByTagName("fieldId")));
                        cardType.setPrintValue(XmlBuilder.getNodeText(elementTerminalPrintData
                                .getElementsByTagName("printValue")));
                        cardTypes.add(cardType);
                    }
                }
                // The list is attached even when it is empty, so a card with no print data still
                // produces a CardTypeList with zero items.
                cardTypeList.setItems(cardTypes);

                // validMac is searched across all descendants of the TerminalCard, including those
                // inside data, and the first match becomes the list's status.
                cardTypeList.setStatus(XmlBuilder.getNodeText(cardData
                        .getElementsByTagName("validMac")));
                returnData.setCardTypeList(cardTypeList);
            }

            // The lowercase printFormat is the wrapper. Because name matching is case-sensitive,
            // this lookup does not pick up the PrintFormat entries inside it.
            Element elementPrintFormat = (Element) document.getElementsByTagName("printFormat").item(0);
            if (elementPrintFormat != null) {
                // parsePrintFormats returns an empty list rather than null when the wrapper has no
                // entries, and that empty list is still attached.
                ArrayList<PaymentTextFields> printFormats = parsePrintFormats(elementPrintFormat);
                if (printFormats != null) {
                    returnData.setPrintFormats(printFormats);
                }
            }
        } catch (Exception e) {
            DeviceUtil.reportSilently();
        }

        // After a caught failure this is a partly filled result, so fields and lists not reached
        // before the exception keep their defaults.
        return returnData;
    }

    /**
     * Parses the PrintFormat section into a list of PaymentTextFields.
     *
     * @param elementPrintFormat the printFormat XML element
     * @return list of print format fields
     */
    private static ArrayList<PaymentTextFields> parsePrintFormats(Element elementPrintFormat) {
        // This collects every PrintFormat descendant of the wrapper, at any depth, in document
        // order.
        NodeList nodePrintFormatList = elementPrintFormat.getElementsByTagName("PrintFormat");
        ArrayList<PaymentTextFields> printFormats = new ArrayList<PaymentTextFields>();

        Element elementPrintFormatItem;
        int listCount = nodePrintFormatList.getLength();
        if (nodePrintFormatList != null && listCount > 0) {
            // Each entry produces one PaymentTextFields. For example, two PrintFormat entries run
            // the loop with j = 0 and 1 and return a list of size 2.
            for (int j = 0; j < listCount; j++) {
                PaymentTextFields printFormat = new PaymentTextFields();
                elementPrintFormatItem = (Element) nodePrintFormatList.item(j);

                // The seven tags are looked up within the current entry's subtree, so each object
                // takes its values from its own PrintFormat element.
                printFormat.setPrintLeft(XmlBuilder.getNodeText(elementPrintFormatItem
                        .getElementsByTagName("printLeft")));
                printFormat.setPrintRight(XmlBuilder.getNodeText(elementPrintFormatItem
                        .getElementsByTagName("printRight")));
                printFormat.setFieldId(XmlBuilder.getNodeText(elementPrintFormatItem
                        .getElementsByTagName("feildId")));
                printFormat.setSitX(XmlBuilder.getNodeText(elementPrintFormatItem
                        .getElementsByTagName("sitX")));
                printFormat.setSitY(XmlBuilder.getNodeText(elementPrintFormatItem
                        .getElementsByTagName("sitY")));
                printFormat.setLeftFontSize(XmlBuilder.getNodeText(elementPrintFormatItem
                        .getElementsByTagName("leftfontSize")));
                printFormat.setRightFontSize(XmlBuilder.getNodeText(elementPrintFormatItem
                        .getElementsByTagName("rightfontSize")));
                printFormats.add(printFormat);
            }
        }

        // The list is created at the start of the method, so this never returns null.
        return printFormats;
    }
}
