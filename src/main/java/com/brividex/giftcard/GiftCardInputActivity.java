/*
 * Screen that takes a gift card, or a card number with expiry and security code, and drives a
 * chain of network requests: card query, SMS validation code, virtual-card login, card activation
 * and account login. Each request is built as an ordered map, signed with an MD5 MAC over its XML
 * plus a key from AppConfig, and sent through SoapClient or TaskLauncher. Each SoapClient call's
 * return value is kept in a field. The static helpers take the activity and share its fields, such
 * as cardNumber, expiryDate, verifyCode, orderNo and smsCode, so sendValidationCode has to set
 * orderNo before activateCard reuses it. onCreate binds the views and attaches the listener
 * classes to them.
 */
package com.brividex.giftcard;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.network.TaskLauncher;
import app.network.listener.ResponseListener;
import app.util.DateUtils;
import app.util.Md5;
import app.util.XmlBuilder;
import com.tools.widget.datetimepicker.DateWheelPicker;
import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.PaymentCardRecord;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.user.UserAccountActivity;
import elririo.global.payment.util.DeviceUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class GiftCardInputActivity extends BaseActivity {
    /**
     * Raw gift card text; queryCard strips its spaces before sending it as input_card.
     */
    String cardInput;
    EditText cardNumberInput;
    Button getCodeButton;
    String verifyCode;
    /**
     * Built by vcnLogin; login sends whatever value vcnLogin last stored here, and vcnLogin itself
     * sends it without its first 32 characters.
     */
    String customField;
    String loginReqTime;
    DateWheelPicker datePicker;
    EditText expiryInput;
    EditText safeCodeInput;
    EditText checkNumInput;
    /**
     * Set by login to the password argument exactly as passed, then sent as PasswordMd5 and folded
     * into the Mac.
     */
    String passwordMd5;
    String cardExpiry;
    String cardCheckNum;
    /**
     * Holds "-1" until replaced; validateInput compares the entered code against it and
     * activateCard sends it as MsgCode.
     */
    String smsCode = "-1";
    public PaymentCardRecord user;
    boolean codeMode;
    ImageView deleteIcon;
    CodeCountdownTimer countdownTimer; // Countdown timer
    EditText giftCardInput;
    Handler handler;
    ImageView deleteView;
    // @activate card number
    String cardNumber;
    // Activate layout
    LinearLayout codeLayout;
    // Gift card layout
    LinearLayout cardLayout;
    /**
     * Set to this at the end of onCreate; validateInput, openUserAccount and activateCard read
     * through it, so they need onCreate to have finished.
     */
    GiftCardInputActivity self;
    // Login request
    String loginRequest;
    Button activateButton;
    private ImageView qrCodeView;
    /**
     * Receives the result of the queryCard request; nothing from that call is stored in a field.
     */
    ResponseListener responseListener = new GiftCardInputCallback(this);
    // Activate layout switch button
    TextView codeActView;
    // Activate gift card layout switch button
    TextView cardActView;
    private String activeCode;
    String vcnLoginRequest;
    // Activate gift card request
    String activateRequest;
    // Gift card validation request
    String validationRequest;
    /**
     * Forwarded unchanged to UserAccountActivity by openUserAccount.
     */
    public String requiredValue;
    TextView tipsView;
    // Verified expiry
    String verifiedExpiry;
    // Order number
    String orderNo;
    // Expiry
    String expiryDate;
    String cardVerify;

    /**
     * Sends the account login: stamps loginReqTime, then signs with Md5.digest over account,
     * request time and password concatenated in that order. The request XML goes under the
     * reqXmlTxt parameter, and the value returned by configureAndSend is kept in loginRequest.
     */
    static void login(GiftCardInputActivity activity, String account, String password) {
        LinkedHashMap map = new LinkedHashMap<>();
        activity.passwordMd5 = password;
        String debugMessage = "loginpasswd is " + activity.passwordMd5;
        DeviceUtil.logSilently();
        activity.loginReqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        map.put("Account", account);
        map.put("ReqTime", activity.loginReqTime);
        map.put("PasswordMd5", activity.passwordMd5);
        map.put("customField", activity.customField);
        // String.valueOf turns a null account into the text "null" here instead of throwing.
        map.put("Mac", Md5.digest(String.valueOf(account) + activity.loginReqTime + activity.passwordMd5));
        HashMap params = XmlBuilder.singletonMap("reqXmlTxt", XmlBuilder.toXml("loginIn", map));
        activity.loginRequest = new SoapClient()
                .configureAndSend("loginIn", params, ServiceType.IPHONE, NetworkType.WAN);
    }

    /**
     * Checks the fields in order and stops at the first problem, showing one toast and returning
     * false. Example: a 15-character card number fails the length check even when every other
     * field is filled. cardNo must be non-null, since null passes the empty check and then reaches
     * length().
     */
    static boolean validateInput(GiftCardInputActivity activity, String cardNo, String expiry, String safeCode,
            String code, boolean checkCode) {
        boolean valid = false;
        if ("".equals(cardNo)) {
            activity.showShortToast("\u8bf7\u8f93\u5165\u5361\u53f7");
        } else if (cardNo.length() != 16) {
            activity.showShortToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5361\u53f7");
        } else if ("".equals(expiry)) {
            activity.showShortToast("\u8bf7\u8f93\u5165\u6709\u6548\u671f");
        } else if ("".equals(safeCode)) {
            activity.showShortToast("\u8bf7\u8f93\u5165\u5361\u80cc\u9762\u4e09\u4f4d\u6570\u5b57");
        } else {
            // With checkCode set, the entered code must equal smsCode, and card number, expiry and
            // security code must still equal the values stored on self, so a field edited after
            // the code was requested is rejected.
            if (checkCode) {
                // A null code is not equal to "" but is still caught by the second test, so both
                // empty and missing codes stop here.
                if ("".equals(code) || code == null) {
                    activity.showShortToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                    return valid;
                }
                if (!code.equals(activity.smsCode)) {
                    activity.showShortToast("\u9a8c\u8bc1\u7801\u9519\u8bef");
                    return valid;
                }
                if (!cardNo.equals(activity.self.cardNumber) || !expiry.equals(activity.self.verifiedExpiry)
                        || !safeCode.equals(activity.self.verifyCode)) {
                    activity.showShortToast("\u8f93\u5165\u5185\u5bb9\u4e0e\u901a\u8fc7\u9a8c\u8bc1\u7684\u4fe1\u606f\u4e0d\u4e00\u81f4");
                    return valid;
                }
            }
            valid = true;
        }
        return valid;
    }

    /**
     * Logs in with the virtual card's number, expiry and verify code, using LoginType 2 with empty
     * password, session and request ids. The value returned by configureAndSend is kept in
     * vcnLoginRequest.
     */
    static void vcnLogin(GiftCardInputActivity activity) {
        // Custom field carries the terminal info, prefixed with its length in hex
        if (Integer.toHexString(activity.getAppVersion().length()).length() < 2) {
            activity.customField = "000000000000000000000000000000000204GAPP0301A040"
                    + Integer.toHexString(activity.getAppVersion().length()) + activity.getAppVersion();
        } else {
            activity.customField = "000000000000000000000000000000000204GAPP0301A04"
                    + Integer.toHexString(activity.getAppVersion().length()) + activity.getAppVersion();
        }
        LinkedHashMap map = new LinkedHashMap<>();
        String now = DateUtils.formatNow("yyyyMMddHHmmss");
        String packId = String.valueOf(System.currentTimeMillis());
        String merchantKey = AppConfig.merchantKey;
        String merchantNo = AppConfig.merchantNo;
        String cardNumber = activity.cardNumber;
        String expiryDate = activity.expiryDate;
        String verifyCode = activity.verifyCode;
        map.put("PackId", packId);
        map.put("LoginType", "2");
        map.put("VcnCardNo", cardNumber);
        map.put("EndTime", expiryDate);
        map.put("CardverifyCode", verifyCode);
        map.put("VcnPwd", "");
        map.put("SessionId", "");
        map.put("RequestId", "");
        map.put("TermNo", merchantNo);
        // Only the text after the first 32 characters is sent here, while login sends the full
        // string.
        map.put("CustomField", activity.customField.substring(32));
        map.put("ReqTime", now);
        // The MAC covers the XML of every field added so far plus merchantKey, so Mac must be put
        // last; the XML is then rebuilt with Mac included for sending.
        map.put("Mac", Md5.md5(String.valueOf(XmlBuilder.toXml("VcnLogin", map)) + merchantKey, "UTF-8"));
        HashMap params = XmlBuilder.singletonMap("data", XmlBuilder.toXml("VcnLogin", map));
        activity.vcnLoginRequest = new SoapClient()
                .configureAndSend("vcnLogin", params, ServiceType.UPMS, NetworkType.WAN);
    }

    static void openUserAccount(GiftCardInputActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity.self, UserAccountActivity.class);
        intent.putExtra("requiredValue", activity.requiredValue);
        intent.putExtra("IsLogin", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        activity.finish();
    }

    /**
     * Requests an SMS validation code for the card. A new orderNo from the current time in
     * milliseconds serves as both PackId and OrderNo and stays on the activity for activateCard,
     * so this must run before activation.
     */
    static void sendValidationCode(GiftCardInputActivity activity) {
        activity.orderNo = String.valueOf(System.currentTimeMillis());
        String merchantNo = AppConfig.merchantNo;
        String now = DateUtils.formatNow("yyyyMMddHHmmss");
        String cardNumber = activity.cardNumber;
        String expiryDate = activity.expiryDate;
        String verifyCode = activity.verifyCode;
        String orderNo = activity.orderNo;
        String merchantKey = AppConfig.merchantKey;
        LinkedHashMap map = new LinkedHashMap<>();
        map.put("PackId", activity.orderNo);
        map.put("TermNo", merchantNo);
        map.put("OrderNo", orderNo);
        map.put("CardNo", cardNumber);
        map.put("EndTime", expiryDate);
        map.put("CardVerifyCode", verifyCode);
        map.put("SmsType", "03");
        map.put("ValidationCode", "FFFFFF");
        map.put("ExpirationTime", "30");
        map.put("ReqTime", now);
        // Same signing order as vcnLogin: the MAC is taken over the XML without Mac, plus
        // merchantKey, and the XML is rebuilt afterwards.
        map.put("Mac", Md5.md5(String.valueOf(XmlBuilder.toXml("SendMasterValidationCode", map)) + merchantKey,
                "UTF-8"));
        HashMap params = XmlBuilder.singletonMap("data", XmlBuilder.toXml("SendMasterValidationCode", map));
        activity.validationRequest = new SoapClient()
                .configureAndSend("sendMasterValidationCode", params, ServiceType.UPMS, NetworkType.WAN);
    }

    /**
     * Looks up the entered gift card under procCode 3204. The result is delivered to
     * responseListener through TaskLauncher instead of being kept in a field.
     */
    static void queryCard(GiftCardInputActivity activity) {
        // Only spaces are removed, so "1234 5678" is sent as "12345678"; other separators stay in
        // the text.
        String inputCard = activity.cardInput.replace(" ", "");
        String now = DateUtils.formatNow("yyyyMMddHHmmss");
        String packId = String.valueOf(System.currentTimeMillis());
        String termNo = AppConfig.termNo;
        String macKey = AppConfig.macKey;
        // The MAC input is this hand-built XML string of header and body without a mac element,
        // with macKey appended. The message actually sent is built separately from nested maps
        // that carry mac inside the header.
        String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<procService>")
                .append("<header>").append("<packId>" + packId + "</packId>").append("<termNo>" + termNo + "</termNo>")
                .append("<procCode>" + "3204" + "</procCode>")
                .append("<reqTime>" + now + "</reqTime>").append("</header>").append("<dataBody>")
                .append("<input_card>" + inputCard + "</input_card>").append("</dataBody>").append("</procService>")
                .toString();
        String mac = Md5.md5(xml + macKey, "UTF-8");
        LinkedHashMap header = new LinkedHashMap<>();
        header.put("packId", packId);
        header.put("termNo", termNo);
        header.put("procCode", "3204");
        header.put("reqTime", now);
        header.put("mac", mac);
        LinkedHashMap dataBody = new LinkedHashMap<>();
        dataBody.put("input_card", inputCard);
        LinkedHashMap procService = new LinkedHashMap<>();
        procService.put("header", header);
        procService.put("dataBody", dataBody);
        HashMap params = XmlBuilder.singletonMap("data", XmlBuilder.toNestedXml("procService", procService));
        new TaskLauncher();
        TaskLauncher.launch("procService", params, ServiceType.UPMS, activity.responseListener);
    }

    /**
     * Activates the card using the SMS code in smsCode and the orderNo left on self by
     * sendValidationCode; the card number fills both OperNo and CardNo. The value returned by
     * configureAndSend is kept in activateRequest.
     */
    protected final void activateCard() {
        String orderNo = self.orderNo;
        String merchantNo = AppConfig.merchantNo;
        String now = DateUtils.formatNow("yyyyMMddHHmmss");
        String cardNumber = this.cardNumber;
        String expiryDate = this.expiryDate;
        String verifyCode = this.verifyCode;
        String msgCode = smsCode;
        String merchantKey = AppConfig.merchantKey;
        LinkedHashMap<String, String> xml = new LinkedHashMap<String, String>();
        xml.put("PackId", orderNo);
        xml.put("TermNo", merchantNo);
        xml.put("OperNo", cardNumber);
        xml.put("CardNo", cardNumber);
        xml.put("Pwd", "");
        xml.put("EndTime", expiryDate);
        xml.put("CardVerifyCode", verifyCode);
        xml.put("MsgCode", msgCode);
        xml.put("OrderNo", orderNo);

        xml.put("CustomField", "");
        xml.put("ReqTime", now);
        String information = String.valueOf(XmlBuilder.toXml("VcnCardActivate", xml)) + merchantKey;
        // Mac is computed before it is added, so it signs only the fields above it.
        String mac = Md5.md5(information, "UTF-8");
        xml.put("Mac", mac);
        HashMap data = XmlBuilder.singletonMap("data", XmlBuilder.toXml("VcnCardActivate", xml));
        String agent = new SoapClient()
                .configureAndSend("vcnCardActivate", data, ServiceType.UPMS, NetworkType.WAN);
        activateRequest = agent;
    }

    private View.OnClickListener clickListener = new TabSwitchListener(this);

    @Override
    protected final void addTextWatcher(EditText editText) {
       // Each call adds a new CardNumberWatcher bound to that field, so calling this twice on one
       // field stacks two watchers.
       editText.addTextChangedListener(
               new CardNumberWatcher(this,editText));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 345678 with RESULT_OK (-1) clears the gift card field when the returned
        // clearInput extra is "true"; request 1 with data fills the field with the returned
        // activeCode.
        if (requestCode == 345678 && resultCode == -1) {
           hideLoading();
            // The clearInput extra must be present on this path, since equals is called on it
            // directly.
            if (data.getStringExtra("clearInput").equals("true")) {
                giftCardInput.setText("");
            }
        } else if (requestCode == 1 && data != null) {
            Bundle bundle = data.getExtras();
            activeCode = bundle.getString("activeCode");
            String WakeError = "activeCode=" + activeCode;
            DeviceUtil.logSilently();
            giftCardInput.setText(activeCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_card_input);
        codeLayout = (LinearLayout) findViewById(R.id.layout_code);
        cardLayout = (LinearLayout) findViewById(R.id.layout_card);
        giftCardInput = (EditText) findViewById(R.id.et_gift_card_number);
        // User input layout
        expiryInput = (EditText) findViewById(R.id.card_validate);
        safeCodeInput = (EditText) findViewById(R.id.card_safecode);
        checkNumInput = (EditText) findViewById(R.id.cardcheckNum);
        cardNumberInput = (EditText) findViewById(R.id.card_num);
        // Both the card number field and the gift card field get the same watcher type through
        // addTextWatcher.
        addTextWatcher(cardNumberInput);
        addTextWatcher(giftCardInput);
        getCodeButton = (Button) findViewById(R.id.btnGetCode);
        deleteView = (ImageView) findViewById(R.id.delete_view);
        deleteIcon = (ImageView) findViewById(R.id.delete_iv);
        codeActView = (TextView) findViewById(R.id.code_act);
        cardActView = (TextView) findViewById(R.id.card_act);
        tipsView = (TextView) findViewById(R.id.show_gift_card_tips);
        qrCodeView = (ImageView) findViewById(R.id.iv_qrcode);
        codeActView.setOnClickListener(clickListener);
        cardActView.setOnClickListener(clickListener);
        handler = new GiftCardHandler(this, (byte) 0);
        tipsView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tipsView.setOnClickListener(new OpenTipsClickListener(this));
        // countdown refresh text
        countdownTimer = new CodeCountdownTimer(this);
        // @activation code, send button
        getCodeButton.setOnClickListener(new SubmitClickListener(this));
        // @clear card number
        deleteView.setOnClickListener(new ClearCardNoClickListener(this));
        // @clear input code
        deleteIcon.setOnClickListener(new ClearCodeClickListener(this));
        // Card valid date picker
        expiryInput.setOnClickListener(new ExpiryPickerClickListener(this));
        // (Gift card) Activate
        activateButton = (Button) findViewById(R.id.gift_card_btn_activate);
        activateButton.setOnClickListener(new SendCodeClickListener(this));
        // QrCode scan
        qrCodeView.setOnClickListener(new ScanQrClickListener(this));
        self = this;
    }
}
