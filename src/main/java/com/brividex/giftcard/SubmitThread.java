/*
 * Builds and sends the card activation request off the main thread. The card number goes into a
 * procService XML text with header fields packId, termNo, procCode and reqTime. An MD5 MAC is
 * computed over that text plus the merchant key. The same fields, with the MAC added to the
 * header, are then rebuilt as nested maps for XmlBuilder and sent under the "data" key through
 * TaskLauncher. The activity's callback receives the reply.
 */
package com.brividex.giftcard;

import app.network.TaskLauncher;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.ServiceType;
import app.util.Md5;
import app.util.DateUtils;
import app.util.XmlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * BK卡Activity提交激活请求的线程
 * 
 */
final class SubmitThread extends Thread
{

    final GiftCardInputActivityBK activity;

    SubmitThread(GiftCardInputActivityBK giftcardinputactivitybk)
    {
        super();
        activity = giftcardinputactivitybk;
    }

    public final void run()
    {
        // Reads the card number that ActivateClickListener stored, so it must be set before the
        // thread starts.
        String gatewayCardNumber = activity.cardNumber;
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        // The millisecond clock serves as the packet id, while reqTime is precise only to the
        // second.
        String packId = String.valueOf(System.currentTimeMillis());
        String termNo = AppConfig.merchantNo;
        String signKey = AppConfig.merchantKey;
        // This string is used only to compute the MAC. Its exact text, including element order,
        // decides the MAC value.
        String xmlBlock = (new StringBuffer())
                .append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<procService>")
                .append("<header>").append((new StringBuilder("<packId>")).append(packId).append("</packId>").toString())
                .append((new StringBuilder("<termNo>")).append(termNo).append("</termNo>").toString())
                .append((new StringBuilder("<procCode>")).append("3204").append("</procCode>").toString())
                .append((new StringBuilder("<reqTime>")).append(reqTime).append("</reqTime>").toString())
                .append("</header>").append("<dataBody>")
                .append((new StringBuilder("<input_card>")).append(gatewayCardNumber).append("</input_card>").toString())
                .append("</dataBody>").append("</procService>").toString();
        // The key is appended after the XML and the whole text is hashed as UTF-8. The MAC itself
        // is not part of the hashed text.
        String mac = Md5.md5((new StringBuilder(String.valueOf(xmlBlock))).append(signKey).toString(), "UTF-8");
        // LinkedHashMap iterates in insertion order, so the header fields keep the order put here,
        // with mac last.
        LinkedHashMap xmlElement = new LinkedHashMap();
        xmlElement.put("packId", packId);
        xmlElement.put("termNo", termNo);
        xmlElement.put("procCode", "3204");
        xmlElement.put("reqTime", reqTime);
        xmlElement.put("mac", mac);
        LinkedHashMap xmlElement2 = new LinkedHashMap();
        xmlElement2.put("input_card", gatewayCardNumber);
        LinkedHashMap xmlElement3 = new LinkedHashMap();
        xmlElement3.put("header", xmlElement);
        xmlElement3.put("dataBody", xmlElement2);

        String xmlNest = XmlBuilder.toNestedXml("procService", xmlElement3);
        HashMap huices = XmlBuilder.singletonMap("data", xmlNest);
        new TaskLauncher();
        // launch is called statically, and activity.callback gets the response.
        TaskLauncher.launch("procService", huices, ServiceType.UPMS, activity.callback);
    }
}
