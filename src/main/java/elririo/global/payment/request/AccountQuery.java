/*
 * Sends account-related queries. Each method turns the caller's map into an XML request with
 * XmlBuilder.buildXml and wraps it under the single parameter name data. It then starts a SoapTask
 * against the UPMS service type over the WAN network type, with a progress message.
 */
package elririo.global.payment.request;

import android.content.Context;
import android.os.Handler;

import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapTask;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * @类名 AccountQuery.java
 * @说明 帐号相关查询请求
 */
public final class AccountQuery {

    /**
     * 帐号查询
     * 
     * @param context 上下文
     * @param accountMap 帐号查询Map
     * @param handler 异步通讯Handler
     */
    public static void queryAccount(Context context, LinkedHashMap accountMap, Handler handler) {
        // buildXml walks the map's keys in iteration order, so with a LinkedHashMap the request
        // elements follow insertion order; for example, CardNo put before MobNo comes out first.
        String xml = XmlBuilder.buildXml("AccQueryEx", accountMap);
        final String params = "data";
        HashMap hashMap = XmlBuilder.newMap(params, xml);
        // The caller's handler is passed to the task unchanged, and this method returns after
        // execute() without producing a result itself.
        new SoapTask("queryAcctEx",
                hashMap,
                ServiceType.UPMS,
                NetworkType.WAN,
                context,
                handler,
                "正在查询...请稍候",
                true).execute();
    }

    /**
     * VcnMList查询
     * 
     * @param context 上下文
     * @param map 接口参数map
     * @param handler 异步通讯Handler
     */
    public static void queryVcnMList(Context context, LinkedHashMap map, Handler handler) {
        String xml = XmlBuilder.buildXml("VcnMListQuery", map);
        HashMap hashMap = XmlBuilder.newMap("data", xml);
        new SoapTask("vcnMListQuery",
                hashMap,
                ServiceType.UPMS,
                NetworkType.WAN,
                context,
                handler,
                "正在查询...请稍候",
                true).execute();
    }
}
