package elririo.global.payment.util;

import android.content.Context;

import app.util.DateUtils;
import app.util.Md5;
import app.util.XmlParser;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Asks the server to send an SMS verification code (procService 3212) and returns the water
 * number that the later code check (3214) refers to. Blocks until the reply arrives.
 */
public final class VerifyWaterNoTask {

    private final Context context;
    private String errorMsg;

    public VerifyWaterNoTask(Context context) {
        this.context = context;
    }

    /**
     * @param busiType 短信业务类型
     * @param mobNo    手机号
     * @param cardNo   卡号
     * @return the verify_water_no of the reply, or null when the request failed
     */
    public final String getCode(String busiType, String mobNo, String cardNo) {
        String packId = String.valueOf(System.currentTimeMillis());
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String timestamp = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        String termNo = AppConfig.termNo;
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procService><header>"
                + "<packId>" + packId + "</packId>"
                + "<termNo>" + termNo + "</termNo>"
                + "<procCode>3212</procCode>"
                + "<reqTime>" + reqTime + "</reqTime>"
                + "</header><dataBody>"
                + "<interface_code>3212</interface_code>"
                + "<terminal_no>" + termNo + "</terminal_no>"
                + "<busi_type>" + busiType + "</busi_type>"
                + "<busi_water_no></busi_water_no>"
                + "<card_no>" + cardNo + "</card_no>"
                + "<mob_no>" + mobNo + "</mob_no>"
                + "<email></email>"
                + "<timestamp>" + timestamp + "</timestamp>"
                + "<custom_field></custom_field></dataBody></procService>";
        String mac = Md5.md5(xml + AppConfig.macKey, "UTF-8");
        LinkedHashMap header = new LinkedHashMap();
        header.put("packId", packId);
        header.put("termNo", termNo);
        header.put("procCode", "3212");
        header.put("reqTime", reqTime);
        header.put("mac", mac);
        LinkedHashMap dataBody = new LinkedHashMap();
        dataBody.put("interface_code", "3212");
        dataBody.put("terminal_no", termNo);
        dataBody.put("busi_type", busiType);
        dataBody.put("busi_water_no", "");
        dataBody.put("card_no", cardNo);
        dataBody.put("mob_no", mobNo);
        dataBody.put("email", "");
        dataBody.put("timestamp", timestamp);
        dataBody.put("custom_field", "");
        LinkedHashMap procService = new LinkedHashMap();
        procService.put("header", header);
        procService.put("dataBody", dataBody);
        HashMap request = XmlBuilder.newMap("data", XmlBuilder.buildNestedXml("procService", procService));
        String response = new SoapClient().configureAndSend("procService", request, ServiceType.UPMS, NetworkType.WAN);
        if (response == null || response.length() == 0) {
            return null;
        }
        HashMap map = XmlParser.parse(response);
        if (map == null) {
            return null;
        }
        if ("0000".equals(map.get("return_code"))) {
            return (String) map.get("verify_water_no");
        }
        errorMsg = (String) map.get("error_msg");
        return null;
    }

    public final String getErrorMsg() {
        return errorMsg;
    }
}
