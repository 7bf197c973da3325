/*
 * Lets the user enter a verification code and submits it to the service as procedure 3214.
 * onCreate reads waterNo, the mobile number and other values from the intent, wires the send and
 * complete views to listener classes, and starts the countdown timer bound to the send view.
 * sendVerifyRequest builds a MAC-signed XML request from waterNo and code and stores the reply in
 * response, so code must be set before it runs. openUserAccount moves on to UserAccountActivity
 * and closes this screen.
 */
package elririo.global.payment.ui;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.user.UserAccountActivity;
import app.util.DateUtils;
import elririo.global.payment.request.XmlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class PhoneCheckCodeActivity extends BaseActivity {

    EditText codeInput;
    CodeCountDownTimer2 codeTimer;
    Intent intent;
    String code;
    String waterNo;
    String userAccount;
    String imei;
    private Button completeButton;
    private TextView sendCodeView;
    private String mobileNo;
    Handler handler;
    String response;
    String requiredValue;

    void openUserAccount() {
        Intent intent = new Intent();
        intent.setClass(this, UserAccountActivity.class);
        intent.putExtra("requiredValue", requiredValue);
        intent.putExtra("IsLogin", true);
        startActivity(intent);
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Finishing here takes the code screen off the back stack, so back from the account screen
        // does not return to it.
        finish();
    }

    public final void sendVerifyRequest() {
        // packId is the current epoch time in milliseconds and serves as the request id.
        String packId = String.valueOf(System.currentTimeMillis());
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String termNo = AppConfig.merchantNo;
        String merKey = AppConfig.merchantKey;
        String packIdXml = "<packId>" + packId + "</packId>";
        String termNoXml = "<termNo>" + termNo + "</termNo>";
        String procCodeXml = "<procCode>" + "3214" + "</procCode>";
        String reqTimeXml = "<reqTime>" + reqTime + "</reqTime>";

        String interfaceCodeXml = "<interface_code>" + "3214" + "</interface_code>";
        String merNoXml = "<terminal_no>" + termNo + "</terminal_no>";
        String waterNoXml = "<water_no>" + waterNo + "</water_no>";
        // Card number, type, mobile and email are sent empty; only waterNo and code carry data for
        // the check.
        String accountXml = "<card_no>" + "" + "</card_no>";
        String accountTypeXml = "<type>" + "" + "</type>";
        String mMobileNoXml = "<mob_no>" + "" + "</mob_no>";
        String mEmailXml = "<email>" + "" + "</email>";
        String authCodeXml = "<code>" + code + "</code>";
        // This string is used only to compute the MAC. The XML actually sent is built separately
        // from the maps below, which list the same elements in the same order.
        String xmlStr =
                "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<procService>" + "<header>" + packIdXml + termNoXml
                        + procCodeXml + reqTimeXml + "</header>" + "<dataBody>" + interfaceCodeXml + merNoXml
                        + waterNoXml + accountXml + accountTypeXml + mMobileNoXml + mEmailXml
                        + authCodeXml + "</dataBody>" + "</procService>";

        // The MAC is the digest of the request XML followed by the merchant key
        String mac = Md5.md5(xmlStr + merKey, "UTF-8");

        // LinkedHashMap keeps insertion order, so the header elements come out as put here. mac
        // goes last and is not part of the signed header string.
        LinkedHashMap headerElement = new LinkedHashMap();
        headerElement.put("packId", packId);
        headerElement.put("termNo", termNo);
        headerElement.put("procCode", "3214");
        headerElement.put("reqTime", reqTime);
        headerElement.put("mac", mac);

        LinkedHashMap requestBodyElement = new LinkedHashMap();
        requestBodyElement.put("interface_code", "3214");
        requestBodyElement.put("terminal_no", termNo);
        requestBodyElement.put("water_no", waterNo);
        requestBodyElement.put("card_no", "");
        requestBodyElement.put("type", "");
        requestBodyElement.put("mob_no", "");
        requestBodyElement.put("email", "");
        requestBodyElement.put("code", code);

        // The outer map nests header and then dataBody under the root element procService.
        LinkedHashMap dataBodyElement = new LinkedHashMap();
        dataBodyElement.put("header", headerElement);
        dataBodyElement.put("dataBody", requestBodyElement);


        String nestedXml = XmlBuilder.buildNestedXml("procService", dataBodyElement);
        // The whole XML document travels as a single parameter named data.
        HashMap parameterMap = XmlBuilder.newMap("data", nestedXml);
        SoapClient soapClient = new SoapClient();
        // The method returns nothing, and callers read the reply from the response field.
        response =
                soapClient.configureAndSend("procService", parameterMap, ServiceType.UPMS,
                        NetworkType.WAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_verify_code);
        intent = getIntent();
        requiredValue = intent.getStringExtra("requiredValue");
        waterNo = intent.getStringExtra("verify_water_no");

        mobileNo = intent.getStringExtra("MobileNo");
        userAccount = intent.getStringExtra("userAccount");
        imei = intent.getStringExtra("imei");

        sendCodeView = (TextView) findViewById(R.id.send_get_code);
        completeButton = (Button) findViewById(R.id.complete);
        codeInput = (EditText) findViewById(R.id.code_edittext);
        handler = new VerifyResultHandler(this, (byte) 0);
        sendCodeView.setOnClickListener(new SendCodeClickListener(this));
        completeButton.setOnClickListener(new CompleteClickListener(this));
        // The countdown starts as soon as the screen opens, driving sendCodeView.
        codeTimer = CodeCountDownTimer2.create(sendCodeView);
        codeTimer.start();

    }

    /**
     * Has the signature Android uses for layout onClick handlers. The dialog offers cancel and
     * dial, handled by the two listener classes.
     */
    public void unReceiveCode(View v) {
        BaseActivity.showTwoButtonDialog(PhoneCheckCodeActivity.this,
                "接收不到验证码，请拨打客服电话 400-555-0100，通过人工方式获取。", "取消", "拨打",
                new UnreceivedCodeCancelListener(this), new DialServiceListener(this));
    }
}
