/*
 * Builds and sends a gift card activation request from the values held by the owning activity,
 * then tells that activity's handler the reply is ready. The request fields are written twice:
 * once as flat XML text, used only to compute an MD5 MAC with the activity's key, and once as
 * nested ordered maps that XmlBuilder turns into the XML actually sent. The MAC goes into the sent
 * header, and SoapClient's reply is stored back on the activity before message 2 is posted.
 */
package com.brividex.giftcard;

import app.util.Md5;
import android.os.Message;

import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import app.util.AmountUtils;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 提交卡片激活请求的线程
 * 
 */
final class QueryThread extends Thread
{

    /**
     * Source of every request input and destination of the reply; its fields are read and written
     * from this background thread.
     */
    final GiftCardQryResultActivity activity;

    QueryThread(GiftCardQryResultActivity giftcardqryresultactivity)
    {
        super();
        activity = giftcardqryresultactivity;
    }

    public final void run()
    {

        String gatewayCardNumber = activity.giftCardNo;
        // One timestamp feeds both header reqTime and body req_time, so the two always match.
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String packId = String.valueOf(System.currentTimeMillis());
        String termNo = activity.terminalNo;
        String signKey = activity.macKey;
        // The same cents string goes to check_fee in both the signed text and the sent map.
        String amount = AmountUtils.toCents(activity.giftCardAmount);

        String temp = "3205";
        String cardInterface = "0038";
        String batch = "000001";
        String operator = "";
        // This text is never sent; it only feeds the MAC, so its element order and values must
        // stay in step with the maps below, which add mac to the header.
        String xml = (new StringBuffer())
                .append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<procService>")
                .append("<header>").append((new StringBuilder("<packId>")).append(packId).append("</packId>").toString())
                .append((new StringBuilder("<termNo>")).append(termNo).append("</termNo>").toString())
                .append((new StringBuilder("<procCode>")).append(temp).append("</procCode>").toString())
                .append((new StringBuilder("<reqTime>")).append(reqTime).append("</reqTime>").toString())
                .append("</header>").append("<dataBody>").append((new StringBuilder("<interface_code>")).append(cardInterface).append("</interface_code>").toString())
                .append((new StringBuilder("<terminal_no>")).append(termNo).append("</terminal_no>").toString())
                .append((new StringBuilder("<oper_no>")).append(operator).append("</oper_no>").toString())
                .append((new StringBuilder("<batch_no>")).append(batch).append("</batch_no>").toString())
                .append("<card_type>00</card_type>")
                .append((new StringBuilder("<card_no>")).append(gatewayCardNumber).append("</card_no>").toString())
                .append("<passwd></passwd>")
                .append((new StringBuilder("<seq_no>")).append(activity.seqNo).append("</seq_no>").toString())
                .append((new StringBuilder("<req_time>")).append(reqTime).append("</req_time>").toString())
                .append((new StringBuilder("<check_fee>")).append(amount).append("</check_fee>").toString())
                .append("<active_type>01</active_type>").append("<custom_field>0000000</custom_field>")
                .append("<sign></sign>").append("<added_field></added_field>").append("</dataBody>")
                .append("</procService>").toString();
        // The MAC is the MD5 of the XML text with signKey appended, encoded as UTF-8; editing a
        // field in only one of the two builds makes the MAC cover content other than what is sent.
        String mac = Md5.md5((new StringBuilder(String.valueOf(xml))).append(signKey).toString(), "UTF-8");
        // LinkedHashMap keeps insertion order, so the built elements appear in the same order as
        // the signed text, with mac last in the header.
        LinkedHashMap xmlElement = new LinkedHashMap();
        xmlElement.put("packId", packId);
        xmlElement.put("termNo", termNo);
        xmlElement.put("procCode", temp);
        xmlElement.put("reqTime", reqTime);
        xmlElement.put("mac", mac);
        LinkedHashMap xmlElement2 = new LinkedHashMap();
        xmlElement2.put("interface_code", cardInterface);
        xmlElement2.put("terminal_no", termNo);
        xmlElement2.put("oper_no", operator);
        xmlElement2.put("batch_no", batch);
        xmlElement2.put("card_type", "00");
        xmlElement2.put("card_no", gatewayCardNumber);
        xmlElement2.put("passwd", "");
        xmlElement2.put("seq_no", activity.seqNo);
        xmlElement2.put("req_time", reqTime);
        xmlElement2.put("check_fee", (new StringBuilder()).append(amount).toString());
        xmlElement2.put("active_type", "01");
        // Concatenates to the same seven-character value written in the signed text.
        xmlElement2.put("custom_field", "0000" + "000");
        xmlElement2.put("sign", "");
        xmlElement2.put("added_field", "");

        LinkedHashMap xmlElement3 = new LinkedHashMap();
        xmlElement3.put("header", xmlElement);
        xmlElement3.put("dataBody", xmlElement2);
        String xmlNest = XmlBuilder.buildNestedXml("procService", xmlElement3);
        // The whole nested document travels as the single "data" parameter of the procService
        // call.
        HashMap huices = XmlBuilder.newMap("data", xmlNest);
        // send blocks this thread; if it throws, no message is posted and responseData is left as
        // it was.
        activity.responseData = (new SoapClient()).send("procService", huices, ServiceType.UPMS, NetworkType.WAN);
        Message message = new Message();
        // Posted only after responseData is assigned, so the handler reads the reply for this
        // request.
        message.what = 2;
        activity.handler.sendMessage(message);
    }
}
