/*
 * Runs a recharge through an external payment gateway screen and reports the outcome to a service.
 * onCreate reads the amount, picks the partner, sign key, terminal and MAC key by the user's
 * currency, then relaunches its own intent toward RelevancePayActivity and finishes. startPayment
 * builds a SHA-256-signed query string for AppConfig.payUrl and opens PayGatewayActivity for a
 * result. On a success flag, onActivityResult stores the gateway's pay number, shows loading and
 * starts a VcnPayConfirmWorker. notifyPayResult, a static helper taking the activity, sends a
 * MAC-signed procService notification over SOAP and keeps the raw reply in payResponse.
 */
package elririo.global.payment.ui.user;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elririo.global.payment.config.AppConfig;
import elririo.global.payment.R;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.PayGatewayActivity;
import elririo.global.payment.ui.transfer.RelevancePayActivity;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.util.DigestUtil;
import elririo.global.payment.util.HashUtil;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class VcnPayConfirmActivity extends BaseActivity {
    
    private RelativeLayout layout_vcn_pay;
    private RelativeLayout layout_vcn_relevancePay;
    private TextView tv_description;
    String amount;
    String currency;
    
    VcnPayConfirmActivity hostActivity;
    private Intent intent;
    Bundle extras;
    
    String partnerId;  // 商家号
    String signKey;     // 签名用
    String terminalNo;  //终端号
    String macKey;  //  MAC签名用
    
    /**
     * Sent as out_trade_no by startPayment and as order_no by notifyPayResult; this class never
     * assigns it.
     */
    String orderNo;
    /**
     * Filled from the gateway's paygateway_pay_no extra in onActivityResult. notifyPayResult turns
     * a null or empty value into "" before use.
     */
    String payNo;
    
    /**
     * Starts empty and is replaced by the reply string of notifyPayResult.
     */
    String payResponse = "";
    
    private View.OnClickListener clickListener = new VcnPayConfirmClickListener(this);
    
    /**
     * Created during field initialisation, so the handler exists before onCreate runs.
     */
    Handler resultHandler = new VcnPayConfirmHandler(this);
    
    // 通知支付结果，结果保存在payResponse
    static void notifyPayResult(VcnPayConfirmActivity activity) {
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String settDate = DateUtils.formatNow("yyyyMMdd");
        // packId is the current time in milliseconds, written as text.
        String packId = String.valueOf(System.currentTimeMillis());
        String termNo = activity.terminalNo;
        String macKey = activity.macKey;
        // The request IP falls back from getIpAddress to getLocalIpAddress and finally to "", so
        // the field never carries null.
        String requestIp = DeviceUtil.getIpAddress(activity);
        if (TextUtils.isEmpty(requestIp)) {
            requestIp = DeviceUtil.getLocalIpAddress();
        }
        if (TextUtils.isEmpty(requestIp)) {
            requestIp = "";
        }
        // payNo is normalised on the activity itself, so later reads also see "" instead of null.
        if (TextUtils.isEmpty(activity.payNo)) {
            activity.payNo = "";
        }
        // This XML text exists only for the MAC. The maps below must hold the same elements in the
        // same order with the same values, including pay_result fixed at 1 and request_dns at 0.
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<procService>");
        sb.append("<header>");
        sb.append("<packId>" + packId + "</packId>");
        sb.append("<termNo>" + termNo + "</termNo>");
        sb.append("<procCode>" + "3208" + "</procCode>");
        sb.append("<reqTime>" + reqTime + "</reqTime>");
        sb.append("</header>");
        sb.append("<dataBody>");
        sb.append("<interface_code></interface_code>");
        sb.append("<terminal_no>" + termNo + "</terminal_no>");
        sb.append("<late_flag></late_flag>");
        sb.append("<order_no>" + activity.orderNo + "</order_no>");
        sb.append("<pay_no>" + activity.payNo + "</pay_no>");
        sb.append("<sys_no></sys_no>");
        sb.append("<pay_result>1</pay_result>");
        sb.append("<sett_date>" + settDate + "</sett_date>");
        sb.append("<order_memo></order_memo>");
        sb.append("<request_ip>" + requestIp + "</request_ip>");
        sb.append("<request_dns>0</request_dns>");
        sb.append("<sign></sign>");
        sb.append("</dataBody>");
        sb.append("</procService>");
        
        // mac = MD5 over the XML text plus macKey in UTF-8. It is put into the header map after it
        // is computed, so it is not part of its own input.
        String mac = Md5.md5(sb.toString() + macKey, "UTF-8");
        LinkedHashMap<String, String> header = new LinkedHashMap<String, String>();
        header.put("packId", packId);
        header.put("termNo", termNo);
        header.put("procCode", "3208");
        header.put("reqTime", reqTime);
        header.put("mac", mac);
        LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
        body.put("interface_code", "");
        body.put("terminal_no", termNo);
        body.put("late_flag", "");
        body.put("order_no", activity.orderNo);
        body.put("pay_no", activity.payNo);
        body.put("sys_no", "");
        body.put("pay_result", "1");
        body.put("sett_date", settDate);
        body.put("order_memo", "");
        body.put("request_ip", requestIp);
        body.put("request_dns", "0");
        body.put("sign", "");
        LinkedHashMap request = new LinkedHashMap<>();
        request.put("header", header);
        request.put("dataBody", body);
        // The nested procService XML is the single argument named data. It is sent to the
        // procService operation of the UPMS service type over the WAN network type, and the
        // returned string becomes payResponse.
        HashMap params = XmlBuilder.newMap("data", XmlBuilder.buildNestedXml("procService", request));
        activity.payResponse = new SoapClient()
                .call("procService", params, ServiceType.UPMS, NetworkType.WAN);
    }
    
    public final void startPayment() {
        // The gateway receives RMB for CNY in any letter case; every other currency code passes
        // through unchanged.
        String dest_amt = currency;
        if (currency.equalsIgnoreCase("CNY")) {
            dest_amt = "RMB";
        }
        // memo1 = Base64 of "Base64(cardNo)*currency|NormalCharge_Android_Ver" followed by the app
        // version. For example, a CNY user gets "...*RMB|NormalCharge_Android_Ver" plus the
        // version, encoded as a whole once more.
        String memo1 = HashUtil.base64Encode((HashUtil.base64Encode(userInfo.getCardNo().getBytes()) + "*" + dest_amt
                + "|NormalCharge_Android_Ver" + getAppVersion()).getBytes());

        String siginString = "";
        // The string to sign lists the parameters in alphabetical key order as key=value pairs
        // joined by &. pay_id and sign are left out of it.
        StringBuffer tempSb = new StringBuffer();
        tempSb.append("base64_memo").append("=").append(memo1).append("&")
                .append("busi_type").append("=").append("06000").append("&")
                .append("currency_type").append("=").append(dest_amt).append("&")
                .append("notify_url").append("=").append(AppConfig.chargeResultUrl).append("&")
                .append("out_trade_no").append("=").append(orderNo).append("&")
                .append("partner").append("=").append(partnerId).append("&")
                .append("return_url").append("=").append(AppConfig.payResultUrl).append("&")
                .append("store_oi_type").append("=").append("1").append("&")
                .append("total_fee").append("=").append(amount);// 交易金额

        // The sign key is appended as &key=..., and the result is SHA-256-hashed over its GBK
        // bytes and lower-cased.
        siginString = tempSb + "&key=" + signKey;
        siginString = DigestUtil.sha256(siginString, "GBK").toLowerCase();// 字母全小写
        
        StringBuffer payUrl = new StringBuffer(AppConfig.payUrl);
        StringBuffer paySb = new StringBuffer();
        // The sent query repeats the signed pairs in the same order, with pay_id (empty) and sign
        // inserted at their alphabetical places.
        paySb.append("base64_memo").append("=").append(memo1).append("&")
                 .append("busi_type").append("=").append("06000").append("&")
                 .append("currency_type").append("=").append(dest_amt).append("&")
                 .append("notify_url").append("=").append(AppConfig.chargeResultUrl).append("&")
                 .append("out_trade_no").append("=").append(orderNo).append("&")
                 .append("partner").append("=").append(partnerId).append("&")
                 .append("pay_id").append("=").append("").append("&")
                 .append("return_url").append("=").append(AppConfig.payResultUrl).append("&")
                 .append("sign").append("=").append(siginString).append("&")
                 .append("store_oi_type").append("=").append("1").append("&")
                 .append("total_fee").append("=").append(amount);// 交易金额
        
        String payString = payUrl.append("?").append(paySb.toString()).toString();
        
        // The full URL travels as the paygateway_param extra. The request code 345678 is the value
        // onActivityResult checks to recognise the gateway's reply.
        Intent intent = new Intent(this, PayGatewayActivity.class);
        // 传输参数
        intent.putExtra("paygateway_param", payString);
        // 启动支付网关Activity
        startActivityForResult(intent, 345678);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 345678 are handled here; other results go no further than
        // the superclass call.
        if (requestCode == 345678) {
            // 处理返回
            if (resultCode == RESULT_OK) {
                // Success needs RESULT_OK plus a paygateway_result extra equal to "1". A null
                // intent or any other value shows the failure tip. payNo is stored before the
                // worker thread starts.
                if (data != null && "1".equals(data.getStringExtra("paygateway_result"))) {
                    payNo = data.getStringExtra("paygateway_pay_no");
                    showLoading();
                    new VcnPayConfirmWorker(this).start(); 
                } else {
                    showTip(hostActivity, "充值失败!");
                    DeviceUtil.logSilently();
                }
            } else {
                showTip(hostActivity, "充值失败!");
            }
        }
    }
   
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vcnpay_confirm);    
        hostActivity = this;   
        intent = getIntent();      
        extras = intent.getExtras();
        if (extras != null) {
            amount = extras.getString("Amount");
        }
        layout_vcn_pay = (RelativeLayout) findViewById(R.id.rl_accountpay);
        layout_vcn_relevancePay = (RelativeLayout) findViewById(R.id.rl_relevancePay);
        layout_vcn_pay.setOnClickListener(clickListener);
        layout_vcn_relevancePay.setOnClickListener(clickListener);
        
        tv_description = (TextView) findViewById(R.id.tv_description);
       
        // The currency selects an index into the four parallel AppConfig arrays: 0 for RMB or CNY
        // (exact case), 1 for USD, 2 for HKD, 3 for anything else. The currency must not be null,
        // because the USD test calls equals on it.
        currency = userInfo.getCurrency();
        if("RMB".equals(currency) || "CNY".equals(currency)){
            partnerId = AppConfig.bankCodes[0];
            signKey = AppConfig.bankKeys[0];
            terminalNo = AppConfig.bankMerchantIds[0];
            macKey = AppConfig.bankSecrets[0];
        } else if(currency.equals("USD")){
            partnerId = AppConfig.bankCodes[1];
            signKey = AppConfig.bankKeys[1];
            terminalNo = AppConfig.bankMerchantIds[1];
            macKey = AppConfig.bankSecrets[1];
        } else if(currency.equals("HKD")){
            partnerId = AppConfig.bankCodes[2];
            signKey = AppConfig.bankKeys[2];
            terminalNo = AppConfig.bankMerchantIds[2];
            macKey = AppConfig.bankSecrets[2];
        } else {
            partnerId = AppConfig.bankCodes[3];
            signKey = AppConfig.bankKeys[3];
            terminalNo = AppConfig.bankMerchantIds[3];
            macKey = AppConfig.bankSecrets[3];
        }
        // The incoming intent is reused: its target becomes RelevancePayActivity and the Amount
        // extra is written back unchanged. This screen then finishes right after starting it,
        // using the slide-left animation. extras must be non-null here.
        intent.setClass(hostActivity, RelevancePayActivity.class);
        extras.putString("Amount", amount);
        intent.putExtras(extras);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }
    
    //退回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press closes the screen with the slide-right animation. Returning
        // false always reports the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.finish();
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return false;
    }
    
}
