/*
 * Drives the screen that changes the mobile number on a card by building three signed UPMS
 * requests. sendVerifyCode sends a 3212 request for a verification code. checkVerifyCode sends a
 * 3214 request with the entered code and waterNo. modifyMobileNumber sends a VcnModInfo request
 * with the encrypted card password and the new number. Each static method reads its inputs from
 * the activity it is given, and each writes the raw reply into response2, so every call replaces
 * the previous reply. onCreate wires the buttons, timer and handler, and takes the password from
 * the launching Intent's "Password" extra.
 */
package elririo.global.payment.ui.desktop;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;


public class ModifyNumberConfirmActivity extends BaseActivity {
    /**
     * Created in onCreate as a ModifyNumberHandler2, so it is null until onCreate has run.
     */
    Handler handler ;
    private Button submitButton;
    Button getCodeButton;
    SmsCountDownTimer timer;
    EditText checkNumEdit;
    EditPasswd cardPasswordEdit;

    /** 新手机号码 */
    EditText phoneNumEdit;
    String response;
    String cardNo;
    String mobileNo;
    /** 校验码 */
    String checkCode;
    /** 密码 */
    String password;
    
    TextView areaText;
    TextView areaCodeText;
    protected String countryCode;
    private Intent intent ;
    private Bundle extras;
    /**
     * Sent as water_no by checkVerifyCode, but nothing in this class assigns it, so it has to be
     * set before that call.
     */
    public String waterNo;
    /**
     * Holds the raw reply of whichever of the three requests ran last.
     */
    String response2;
    /**
     * Built when the activity object is constructed and attached to submitButton in onCreate.
     */
    View.OnClickListener submitClickListener = new ConfirmClickListener(
			ModifyNumberConfirmActivity.this);

    /** 组装 3212 报文并提交，MAC 由报文加密钥计算 */
    static void sendVerifyCode(ModifyNumberConfirmActivity activity) {
        // Computed once because the same packId must appear in the signed XML string and in the
        // header map; if the two differed, the MAC would not match the body that is sent.
        String packId = String.valueOf(System.currentTimeMillis());
        // reqTime uses 14 digits with no separators for the header, while timestamp uses dashes
        // and colons for the body.
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String timestamp = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        String termNo = AppConfig.termNo;
        String macKey = AppConfig.macKey;
        String cardNumber = activity.userInfo.getCardNo();
        // Joins country code and number with a dash, so "44" and "7000" give "44-7000".
        String mobNo = activity.countryCode + "-" + activity.mobileNo;
        String packIdXml = "<packId>" + packId + "</packId>";
        String termNoXml = "<termNo>" + termNo + "</termNo>";
        String procCodeXml = "<procCode>" + "3212" + "</procCode>";
        String reqTimeXml = "<reqTime>" + reqTime + "</reqTime>";
        String interfaceCodeXml = "<interface_code>" + "3212" + "</interface_code>";
        String terminalNoXml = "<terminal_no>" + termNo + "</terminal_no>";
        String busiTypeXml = "<busi_type>" + "17" + "</busi_type>";
        String cardNoXml = "<card_no>" + cardNumber + "</card_no>";
        String mobNoXml = "<mob_no>" + mobNo + "</mob_no>";
        String timestampXml = "<timestamp>" + timestamp + "</timestamp>";
        // Hand-built copy of the request used only for signing, so its element order and contents
        // must match the maps below exactly. busi_water_no, email and custom_field appear here as
        // empty tags and below as "".
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procService><header>" + packIdXml + termNoXml
                + procCodeXml + reqTimeXml + "</header><dataBody>" + interfaceCodeXml + terminalNoXml + busiTypeXml
                + "<busi_water_no></busi_water_no>" + cardNoXml + mobNoXml + "<email></email>" + timestampXml
                + "<custom_field></custom_field></dataBody></procService>";
        // The MAC is the MD5 of the XML text with macKey appended. The mac value is then placed
        // only in the header map, never in the string it was computed from.
        String mac = Md5.md5(xml + macKey, "UTF-8");
        // LinkedHashMap iterates in insertion order, which lets the generated XML follow the same
        // element order as the signed string above.
        LinkedHashMap header = new LinkedHashMap();
        header.put("packId", packId);
        header.put("termNo", termNo);
        header.put("procCode", "3212");
        header.put("reqTime", reqTime);
        header.put("mac", mac);
        LinkedHashMap dataBody = new LinkedHashMap();
        dataBody.put("interface_code", "3212");
        dataBody.put("terminal_no", termNo);
        dataBody.put("busi_type", "17");
        dataBody.put("busi_water_no", "");
        dataBody.put("card_no", cardNumber);
        dataBody.put("mob_no", mobNo);
        dataBody.put("email", "");
        dataBody.put("timestamp", timestamp);
        dataBody.put("custom_field", "");
        LinkedHashMap service = new LinkedHashMap();
        service.put("header", header);
        service.put("dataBody", dataBody);
        // The nested procService XML becomes the single "data" argument of the SOAP call.
        HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildNestedXml("procService", service));
        activity.response2 = new SoapClient()
                .request("procService", data, ServiceType.UPMS, NetworkType.WAN);
    }

    /** 组装 3214 报文并提交 */
    static void checkVerifyCode(ModifyNumberConfirmActivity activity) {
        String packId = String.valueOf(System.currentTimeMillis());
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String termNo = AppConfig.termNo;
        String macKey = AppConfig.macKey;
        String cardNumber = activity.userInfo.getCardNo();
        String packIdXml = "<packId>" + packId + "</packId>";
        String termNoXml = "<termNo>" + termNo + "</termNo>";
        String procCodeXml = "<procCode>" + "3214" + "</procCode>";
        String reqTimeXml = "<reqTime>" + reqTime + "</reqTime>";
        String interfaceCodeXml = "<interface_code>" + "3214" + "</interface_code>";
        String terminalNoXml = "<terminal_no>" + termNo + "</terminal_no>";
        // Uses the activity's waterNo and checkCode as they stand; the text "null" is concatenated
        // here if either is unset.
        String waterNoXml = "<water_no>" + activity.waterNo + "</water_no>";
        String cardNoXml = "<card_no>" + cardNumber + "</card_no>";
        String codeXml = "<code>" + activity.checkCode + "</code>";
        // Unlike the 3212 request, this one has no timestamp, and its type, mob_no and email
        // elements are empty. The map below repeats exactly these elements in the same order.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><procService><header>" + packIdXml + termNoXml
                + procCodeXml + reqTimeXml + "</header><dataBody>" + interfaceCodeXml + terminalNoXml + waterNoXml
                + cardNoXml + "<type></type><mob_no></mob_no><email></email>" + codeXml
                + "</dataBody></procService>";
        // Same signing rule as sendVerifyCode: MD5 of the exact XML text plus macKey.
        String mac = Md5.md5(xml + macKey, "UTF-8");
        LinkedHashMap header = new LinkedHashMap();
        header.put("packId", packId);
        header.put("termNo", termNo);
        header.put("procCode", "3214");
        header.put("reqTime", reqTime);
        header.put("mac", mac);
        LinkedHashMap dataBody = new LinkedHashMap();
        dataBody.put("interface_code", "3214");
        dataBody.put("terminal_no", termNo);
        dataBody.put("water_no", activity.waterNo);
        dataBody.put("card_no", cardNumber);
        dataBody.put("type", "");
        dataBody.put("mob_no", "");
        dataBody.put("email", "");
        dataBody.put("code", activity.checkCode);
        LinkedHashMap service = new LinkedHashMap();
        service.put("header", header);
        service.put("dataBody", dataBody);
        HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildNestedXml("procService", service));
        activity.response2 = new SoapClient()
                .request("procService", data, ServiceType.UPMS, NetworkType.WAN);
    }

    /** 提交 VcnModInfo，密码加密后逐字节转成十六进制 */
    static void modifyMobileNumber(ModifyNumberConfirmActivity activity) {
        String packId = String.valueOf(System.currentTimeMillis());
        String macKey = AppConfig.macKey;
        String cardNumber = activity.userInfo.getCardNo();
        String encryptedPassword = "";
        // The password's MD5 digest is DES-encrypted with the bytes decoded from the hex macKey.
        // The same key is later appended as text to build the MAC.
        byte[] encrypted = DesUtils.encryptDes(Md5.digest(activity.password),
                HexUtils.fromHex(macKey));
        int length = encrypted.length;
        // Appends Md5.byteToHex of each encrypted byte, in order, to form the VcnPasswd string.
        for (int index = 0; index < length; index++) {
            encryptedPassword = encryptedPassword + Md5.byteToHex(encrypted[index]);
        }
        String mobNo = activity.countryCode + "-" + activity.mobileNo;
        String termNo = AppConfig.termNo;
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        // Some fields carry the literal "[]" and others an empty string. The map below must use
        // the same values, or the MAC will not match the body.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<VcnModInfo>"
                + "<PackId>" + packId + "</PackId>"
                + "<PriUserNo>" + "" + "</PriUserNo>"
                + "<PriPasswd>" + "" + "</PriPasswd>"
                + "<VcnCardNo>" + cardNumber + "</VcnCardNo>"
                + "<VcnPasswd>" + encryptedPassword + "</VcnPasswd>"
                + "<MobNo>" + mobNo + "</MobNo>"
                + "<Email>" + "[]" + "</Email>"
                + "<SingleConLimit>" + "[]" + "</SingleConLimit>"
                + "<UserName>" + "[]" + "</UserName>"
                + "<EngUserName>" + "[]" + "</EngUserName>"
                + "<PayPasswd>" + "" + "</PayPasswd>"
                + "<LayoutId>" + "[]" + "</LayoutId>"
                + "<GivenFlag>" + "[]" + "</GivenFlag>"
                + "<TermNo>" + termNo + "</TermNo>"
                + "<ReqTime>" + reqTime + "</ReqTime>"
                + "</VcnModInfo>";
        // The MAC covers the whole VcnModInfo text with macKey appended. It is added as the last
        // map entry, after every signed field.
        String mac = Md5.md5(xml + macKey, "UTF-8");
        LinkedHashMap modInfo = new LinkedHashMap();
        modInfo.put("PackId", packId);
        modInfo.put("PriUserNo", "");
        modInfo.put("PriPasswd", "");
        modInfo.put("VcnCardNo", cardNumber);
        modInfo.put("VcnPasswd", encryptedPassword);
        modInfo.put("MobNo", mobNo);
        modInfo.put("Email", "[]");
        modInfo.put("SingleConLimit", "[]");
        modInfo.put("UserName", "[]");
        modInfo.put("EngUserName", "[]");
        modInfo.put("PayPasswd", "");
        modInfo.put("LayoutId", "[]");
        modInfo.put("GivenFlag", "[]");
        modInfo.put("TermNo", termNo);
        modInfo.put("ReqTime", reqTime);
        modInfo.put("Mac", mac);
        // Unlike the procService requests, this uses the flat buildXml and the "vcnModInfo"
        // operation.
        HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildXml("VcnModInfo", modInfo));
        activity.response2 = new SoapClient()
                .request("vcnModInfo", data, ServiceType.UPMS, NetworkType.WAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requestCode 3 with resultCode 1 is handled; any other result leaves the area fields
        // unchanged.
        if (requestCode == 3 && resultCode == 1) {
            String fullName = data.getStringExtra("country");
            String code = data.getStringExtra("areacode");
            
            // Shows the picker's "country" and "areacode" extras; the countryCode field is not
            // assigned here.
            areaText.setText(fullName);
            areaCodeText.setText(code);
            String countryMessage = "country =" + fullName;
            DeviceUtil.logSilently();
            String areaCodeMessage = "areaCode =" + code;
            DeviceUtil.logSilently();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are static fields, so they affect every EditPasswd in the app, not just this
        // screen.
        EditPasswd.keyboardEnabled = true;
        EditPasswd.clearEnabled = true;
        setContentView(R.layout.modify_number_confirm_activity);
        getCodeButton = (Button) findViewById(R.id.btnGetCode);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        checkNumEdit = (EditText) findViewById(R.id.et_checkNum);
        cardPasswordEdit = (EditPasswd) findViewById(R.id.et_cardPasswrod);
        phoneNumEdit=(EditText) findViewById(R.id.et_phoneNum);
        timer = new SmsCountDownTimer(this);
        // Assigned after the timer, so both exist before any listener below can fire.
        handler = new ModifyNumberHandler2(this, (byte) 0);
        
        areaText = (TextView) findViewById(R.id.areas);
        areaCodeText = (TextView) findViewById(R.id.areacode);
        
        areaText.setOnClickListener(new CountrySelectListener(this));
        getCodeButton.setOnClickListener(new SubmitClickListener(this));
        submitButton.setOnClickListener(submitClickListener);

        intent =getIntent();
        extras = intent.getExtras();
        // Without extras, password stays null.
        if (extras != null) {
            password = extras.getString("Password");
        }
        
    }
    


    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checking for a repeat count of 0 means a held back key finishes the screen only once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
        }
        // Returns false for every key, including back, so the event is never reported as consumed.
        return false;
    }

}
