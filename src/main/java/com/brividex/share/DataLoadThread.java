/*
 * Runs on a background thread to fetch the referral earnings for the activity's user. It builds a
 * request XML, signs it with an MD5 of that XML plus the merchant key, and sends the same fields
 * with the signature through a SOAP call. It stores the raw reply in the activity's queryResponse
 * and then posts message 1 to the activity's handler, which reads that field. The field is written
 * before the message is sent, so the handler always sees this reply.
 */
package com.brividex.share;

import app.util.Md5;
import android.os.Message;

import elririo.global.payment.config.AppConfig;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

final class DataLoadThread extends Thread
{
  final ShareHomeActivity activity;

  DataLoadThread(ShareHomeActivity paramShareHomeActivity)
  {
    this.activity = paramShareHomeActivity;
  }
  
  @Override
  public final void run()
  {
    // The current time in milliseconds as a decimal string, so two requests started in the same
    // millisecond share an id.
    String packId = String.valueOf(System.currentTimeMillis());
    String termNo = AppConfig.merchantNo;
    String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
    String merchantKey = AppConfig.merchantKey;
    
    StringBuffer xmlBuilder = new StringBuffer();
    xmlBuilder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    xmlBuilder.append("<RecommendEarnings>");
    xmlBuilder.append("<PackId>" + packId + "</PackId>");
    xmlBuilder.append("<TermNo>" + termNo + "</TermNo>");
    xmlBuilder.append("<UserNo>" + this.activity.userNo + "</UserNo>");
    xmlBuilder.append("<ReqTime>" + reqTime + "</ReqTime>");
    xmlBuilder.append("</RecommendEarnings>");
    
    // The MAC is the digest of the request XML followed by the key
    String planSign = xmlBuilder.toString();
    // The key is appended directly after the closing tag, with no separator between the two.
    String resultSign = planSign + merchantKey;
    String mac = Md5.md5(resultSign, "UTF-8");
    
    // LinkedHashMap keeps insertion order, so buildXml receives the fields in the order they were
    // signed, with Mac last.
    LinkedHashMap queryBody = new LinkedHashMap();
    queryBody.put("PackId", packId);
    queryBody.put("TermNo", termNo);
    queryBody.put("UserNo", this.activity.userNo);
    queryBody.put("ReqTime", reqTime);
    queryBody.put("Mac", mac);
    
    HashMap params = XmlBuilder.newMap("data", XmlBuilder.buildXml("RecommendEarnings", queryBody));
    // ResultHandler treats an empty string here as a network failure.
    this.activity.queryResponse = new SoapClient().configureAndSend("RecommendEarningsQuery", params, ServiceType.UPMS, NetworkType.WAN);
    
    Message message = new Message();
    // 1 is the only what value that ResultHandler acts on.
    message.what = 1;
    this.activity.handler.sendMessage(message);
  }
}
