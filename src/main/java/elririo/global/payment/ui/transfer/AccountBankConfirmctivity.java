/*
 * Confirm screen for sending money from the user's card to a bank account. onCreate shows the bank
 * name, masked account and amount taken from the intent extras, then starts QueryServiceFeeThread
 * at once. The two static request methods write shared request fields on the activity and build
 * the same request twice: once as an XML string used only for the MD5 sign, and once as nested
 * maps for XmlBuilder. Each stores the raw SOAP reply in response. Both block on SoapClient.call,
 * so they must run off the main thread.
 */
package elririo.global.payment.ui.transfer;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import app.util.AmountUtils;
import app.util.DateUtils;
import elririo.global.payment.request.XmlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class AccountBankConfirmctivity extends BaseActivity {

    public AccountBankConfirmctivity self;
    /**
     * Starts empty and is overwritten with the raw SOAP reply by each request method.
     */
    String response = "";
    String serviceFee;
    String bankAccProp;
    String amount;
    String remark;
    String summary;
    String signSecret;
    String idType;
    String idNo;
    String tradeDate;
    String signKey;
    String orderNo;
    String defaultAccFlag;
    String bankAccName;
    String bankAccNo;
    String tranCardNo;
    String tranBankAccNo;
    String trackDate;
    String cardNo;
    String password;
    String busiCode;
    String mobileNo;
    /**
     * Package-visible, unlike the other views, so other classes in this package can set them.
     */
    TextView costView;
    TextView moneyView;
    private Button confirmButton;
    private TextView bankNameView;
    private TextView accountView;
    private TextView amountView;
    private Intent intent;
    private Bundle extras;
    /**
     * Set in onCreate to an AccountBankConfirmHandler bound to this activity.
     */
    Handler mHandler;
    String tranCode;
    String merNo;
    String termNo;
    String qryBankAccNo;
    String bankAccType;
    String bankCode;
    /**
     * Built at construction time and attached to confirmButton in onCreate.
     */
    private View.OnClickListener accountBankConfirmListener = new AccountBankConfirmClickListener(
            this);

    // 发送代付请求，结果保存在 response
    static void requestDaiFu(AccountBankConfirmctivity activity) {
        // Header values are reloaded from AppConfig on every call, and trackDate is a new 14-digit
        // yyyyMMddHHmmss stamp, so a retry sends a fresh trackNo and reqTime.
        activity.termNo = AppConfig.termNo;
        activity.trackDate = DateUtils.formatNow("yyyyMMddHHmmss");
        activity.tranCode = "8002";
        activity.merNo = AppConfig.merNo;
        activity.signKey = AppConfig.signKey;
        activity.cardNo = activity.userInfo.getCardNo();
        activity.defaultAccFlag = "1";
        activity.bankAccType = "00";
        activity.bankAccProp = "0";
        // A mobileNo already set on the activity is kept; only a null one falls back to the user's
        // phone number.
        if (activity.mobileNo == null) {
            activity.mobileNo = activity.userInfo.getPhoneNum();
        }
        activity.summary = "";
        activity.idType = "";
        activity.bankCode = "";
        activity.idNo = "";
        // orderNo is the current time in epoch milliseconds, written as a decimal string.
        activity.orderNo = String.valueOf(System.currentTimeMillis());
        // Null name or account become empty strings, so the XML gets empty elements instead of the
        // text "null" that concatenation would produce.
        if (activity.bankAccName == null) {
            activity.bankAccName = "";
        }
        if (activity.bankAccNo == null) {
            activity.bankAccNo = "";
        }
        // tradeDate uses the 8-digit yyyyMMdd form, unlike the 14-digit trackNo.
        activity.tradeDate = DateUtils.formatNow("yyyyMMdd");
        // 支付密码加密后转为十六进制字符串
        byte[] encrypted = DesUtils.encryptDes(Md5.digest(activity.password),
                HexUtils.fromHex(activity.signKey));
        // The DES key is signKey decoded from hex, and the input is the MD5 digest of password.
        // payPass joins Md5.byteToHex of each encrypted byte in order.
        String payPass = "";
        int length = encrypted.length;
        for (int index = 0; index < length; index++) {
            payPass = payPass + Md5.byteToHex(encrypted[index]);
        }
        // This string is only hashed into sign and never sent. The body sent is rebuilt from the
        // maps below, so any field changed here must change there too, or the sign covers
        // different content from what goes out.
        String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<epayDaiFu>")
                .append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
                .append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
                .append("<trackNo>" + activity.trackDate + "</trackNo>")
                .append("<reqTime>" + activity.trackDate + "</reqTime>").append("</header>").append("<dataBody>")
                .append("<cardNo>" + activity.cardNo + "</cardNo>").append("<payPass>" + payPass + "</payPass>")
                .append("<orderNo>" + activity.orderNo + "</orderNo>")
                .append("<amount>" + AmountUtils.toCents(activity.amount) + "</amount>")
                .append("<tradeDate>" + activity.tradeDate + "</tradeDate>")
                .append("<defaultAccFlag>" + activity.defaultAccFlag + "</defaultAccFlag>")
                .append("<bankCode>" + activity.bankCode + "</bankCode>")
                .append("<bankAccType>" + activity.bankAccType + "</bankAccType>")
                .append("<bankAccProp>" + activity.bankAccProp + "</bankAccProp>")
                .append("<bankAccNo>" + activity.bankAccNo + "</bankAccNo>")
                .append("<bankAccName>" + activity.bankAccName + "</bankAccName>")
                .append("<idType>" + activity.idType + "</idType>").append("<idNo>" + activity.idNo + "</idNo>")
                .append("<mobNo>" + activity.mobileNo + "</mobNo>").append("<summary>" + activity.summary + "</summary>")
                .append("</dataBody>").append("</epayDaiFu>").toString();
        activity.signSecret = AppConfig.signSecret;
        // The sign is the MD5 of the XML followed by signSecret and then signKey, encoded as
        // UTF-8.
        String sign = Md5.md5(xml + activity.signSecret + activity.signKey, "UTF-8");
        // LinkedHashMap keeps insertion order, so header and body entries come out in the same
        // order as in the signed string.
        LinkedHashMap<String, String> header = new LinkedHashMap<String, String>();
        header.put("tranCode", activity.tranCode);
        header.put("termNo", activity.termNo);
        header.put("merNo", activity.merNo);
        // trackNo and reqTime both carry the same trackDate stamp.
        header.put("trackNo", activity.trackDate);
        header.put("reqTime", activity.trackDate);
        header.put("sign", sign);
        LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
        body.put("cardNo", activity.cardNo);
        body.put("payPass", payPass);
        body.put("orderNo", activity.orderNo);
        body.put("amount", AmountUtils.toCents(activity.amount));
        body.put("tradeDate", activity.tradeDate);
        body.put("defaultAccFlag", activity.defaultAccFlag);
        body.put("bankCode", activity.bankCode);
        body.put("bankAccType", activity.bankAccType);
        body.put("bankAccProp", activity.bankAccProp);
        body.put("bankAccNo", activity.bankAccNo);
        body.put("bankAccName", activity.bankAccName);
        body.put("idType", activity.idType);
        body.put("idNo", activity.idNo);
        body.put("mobNo", activity.mobileNo);
        body.put("summary", activity.summary);
        // Root holds header then dataBody, wrapped as epayDaiFu and passed as the single arg0
        // parameter of the daiFu operation.
        LinkedHashMap<String, Object> root = new LinkedHashMap<String, Object>();
        root.put("header", header);
        root.put("dataBody", body);
        HashMap params = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("epayDaiFu", root));
        // Blocks until the bank service over WAN returns; the reply string replaces response.
        activity.response = new SoapClient()
                .call("daiFu", params, ServiceType.BANK, NetworkType.WAN);
    }

    // 查询手续费，结果保存在 response
    static void requestServiceFee(AccountBankConfirmctivity activity) {
        // Same header setup as requestDaiFu but with its own tranCode, and it rewrites the shared
        // trackDate, tranCode and signSecret fields.
        activity.termNo = AppConfig.termNo;
        activity.trackDate = DateUtils.formatNow("yyyyMMddHHmmss");
        activity.tranCode = "8016";
        activity.merNo = AppConfig.merNo;
        activity.signKey = AppConfig.signKey;
        activity.cardNo = activity.userInfo.getCardNo();
        // The query account, transfer card and transfer account fields are sent empty; only
        // cardNo, busiCode and amount carry values.
        activity.qryBankAccNo = "";
        activity.tranCardNo = "";
        activity.tranBankAccNo = "";
        // busiCode takes the same value that requestDaiFu uses as its tranCode.
        activity.busiCode = "8002";
        activity.signSecret = AppConfig.signSecret;
        String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<qryServiceFee>")
                .append("<header>").append("<tranCode>" + activity.tranCode + "</tranCode>")
                .append("<termNo>" + activity.termNo + "</termNo>").append("<merNo>" + activity.merNo + "</merNo>")
                .append("<trackNo>" + activity.trackDate + "</trackNo>")
                .append("<reqTime>" + activity.trackDate + "</reqTime>").append("</header>").append("<dataBody>")
                .append("<cardNo>" + activity.cardNo + "</cardNo>")
                .append("<bankAccNo>" + activity.qryBankAccNo + "</bankAccNo>")
                .append("<tranCardNo>" + activity.tranCardNo + "</tranCardNo>")
                .append("<tranBankAccNo>" + activity.tranBankAccNo + "</tranBankAccNo>")
                .append("<busiCode>" + activity.busiCode + "</busiCode>")
                .append("<amount>" + AmountUtils.toCents(activity.amount) + "</amount>")
                .append("</dataBody>").append("</qryServiceFee>").toString();
        // Signed exactly as in requestDaiFu, so this string and the maps below must stay
        // field-for-field identical.
        String sign = Md5.md5(xml + activity.signSecret + activity.signKey, "UTF-8");
        LinkedHashMap<String, String> header = new LinkedHashMap<String, String>();
        header.put("tranCode", activity.tranCode);
        header.put("termNo", activity.termNo);
        header.put("merNo", activity.merNo);
        header.put("trackNo", activity.trackDate);
        header.put("reqTime", activity.trackDate);
        header.put("sign", sign);
        LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
        body.put("cardNo", activity.cardNo);
        body.put("bankAccNo", activity.qryBankAccNo);
        body.put("tranCardNo", activity.tranCardNo);
        body.put("tranBankAccNo", activity.tranBankAccNo);
        body.put("busiCode", activity.busiCode);
        body.put("amount", AmountUtils.toCents(activity.amount));
        LinkedHashMap<String, Object> root = new LinkedHashMap<String, Object>();
        root.put("header", header);
        root.put("dataBody", body);
        HashMap params = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("qryServiceFee", root));
        // Like daiFu, a blocking call whose reply string replaces response.
        activity.response = new SoapClient()
                .call("qryServiceFee", params, ServiceType.BANK, NetworkType.WAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_bank_confirm);
        self = this;
        bankNameView = (TextView) findViewById(R.id.tv_bankName);
        accountView = (TextView) findViewById(R.id.tv_account);
        amountView = (TextView) findViewById(R.id.tv_amount);
        costView = (TextView) findViewById(R.id.tv_cost);
        moneyView = (TextView) findViewById(R.id.tv_money);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(accountBankConfirmListener);
        mHandler = new AccountBankConfirmHandler(this);
        // Called before any request thread starts.
        this.setLoadingCancelable(false);

        intent = getIntent();
        extras = intent.getExtras();
        // With no extras, the views stay empty and amount stays null, yet the fee query below
        // still runs with that null amount.
        if (extras != null) {
            // The sender must use exactly these keys. The bank name shown here is also the
            // bankAccName sent by requestDaiFu.
            bankAccName = extras.getString("BankName");
            bankAccNo = extras.getString("BankAccount");
            password = extras.getString("Password");
            amount = extras.getString("Amount");
            bankNameView.setText(bankAccName);
            accountView.setText(maskCardNo(bankAccNo));
            // Only CNY, HKD and USD get a suffixed amount; any other or null currency leaves
            // amountView unchanged.
            if ("CNY".equals(userInfo.getCurrency())) {
                amountView.setText(amount + " CNY");
            } else if ("HKD".equals(userInfo.getCurrency())) {
                amountView.setText(amount + " HKD");
            } else if ("USD".equals(userInfo.getCurrency())) {
                amountView.setText(amount + " USD");
            }
        }
        // The fee query starts on its own thread as soon as the screen is created, before the
        // confirm button is pressed.
        QueryServiceFeeThread t = new QueryServiceFeeThread(this);
        t.start();
    }

    // 返回键关闭页面并播放退出动画
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acting only when the repeat count is 0 keeps a held back key from calling finish
        // repeatedly. Returning false reports every key, back included, as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
        }
        return false;
    }
}
