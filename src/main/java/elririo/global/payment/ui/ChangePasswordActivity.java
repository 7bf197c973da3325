/*
 * Changes a virtual card's passwords through the "vcnModInfo" SOAP call on the UPMS service.
 * modifyPassword sends the new query and pay passwords held in the activity's fields.
 * resetCardPassword sends the query password plus a VcnPasswd built from a fixed string. Both
 * methods store the raw reply in the shared response field instead of returning it. Each password
 * is MD5-digested, DES-encrypted under the hex-decoded AppConfig.secretKey and hex-encoded, and
 * each message is assembled twice: once as a string to compute the Mac, and once as an ordered map
 * that XmlBuilder turns into the payload. onCreate wires the views and listeners and picks the
 * screen to open next.
 */
package elririo.global.payment.ui;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.user.UserAccountActivity;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ChangePasswordActivity extends BaseActivity
{
    /**
     * Set to this in onCreate and used there as the Context for the default target intent.
     */
    public ChangePasswordActivity currentActivity2;
    EditPasswd newPwdInput;
    EditPasswd confirmPwdInput;
    Button submitButton;
    private CheckBox showPasswordCheck;
    String userName;
    String queryPassword;
    String payPassword;
    String cardNo;
    String mobileNo;
    /**
     * Defaults to UserAccountActivity and is replaced by the "targetActivity" extra when the
     * caller passes one.
     */
    Intent targetIntent;// 要跳转的页面
    /**
     * Built at field initialization with this activity, so it exists before onCreate runs.
     */
    Handler handler = new ChangePasswordHandler(this);
    /**
     * Holds the raw SOAP reply from the last request; it starts empty and each call overwrites it
     * rather than appending.
     */
    String response = "";

    private CompoundButton.OnCheckedChangeListener showPasswordListener = new PasswordVisibilityListener2(this);
    private View.OnClickListener submitListener = new PasswordSubmitListener(this);

    /**
     * Reads the activity's fields and stores the reply in activity.response. An empty
     * queryPassword or payPassword leaves the matching element empty, so only a password that was
     * filled in carries a value.
     */
    static void modifyPassword(ChangePasswordActivity activity)
    {
        // A millisecond timestamp as decimal text, so two calls within the same millisecond would
        // share a PackId.
        String packId = String.valueOf(System.currentTimeMillis());
        String key = AppConfig.secretKey;
        String vcnCardNo = activity.userInfo.getCardNo();
        String payPwd = "";
        String queryPwd = "";
        if (!"".equals(activity.queryPassword)) {
            // The password's MD5 digest, not the password itself, is encrypted; the key is the hex
            // text of AppConfig.secretKey turned into bytes.
            byte[] encrypted = DesUtils.encryptDes(Md5.digest(activity.queryPassword), HexUtils.fromHex(key));
            // Appends Md5.byteToHex of each cipher byte in order, turning the cipher bytes into
            // one hex string for the XML.
            for (byte item : encrypted) {
                queryPwd = queryPwd + Md5.byteToHex(item);
            }
        }
        if (!"".equals(activity.payPassword)) {
            byte[] encrypted = DesUtils.encryptDes(Md5.digest(activity.payPassword), HexUtils.fromHex(key));
            for (byte item : encrypted) {
                payPwd = payPwd + Md5.byteToHex(item);
            }
        }
        String termNo = AppConfig.termNo;
        // Fourteen digits from year down to second; the same value must appear in both the Mac
        // string and the sent map.
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        // This hand-built copy of the message is used only for the Mac; the "[]" and "" values are
        // fixed and sent as they are.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<VcnModInfo>"
                + "<PackId>" + packId + "</PackId>"
                + "<PriUserNo>" + "" + "</PriUserNo>"
                + "<PriPasswd>" + "" + "</PriPasswd>"
                + "<VcnCardNo>" + vcnCardNo + "</VcnCardNo>"
                + "<VcnPasswd></VcnPasswd>"
                + "<MobNo>" + "[]" + "</MobNo>"
                + "<Email>" + "[]" + "</Email>"
                + "<SingleConLimit>" + "[]" + "</SingleConLimit>"
                + "<UserName>" + "" + "</UserName>"
                + "<EngUserName>" + "" + "</EngUserName>"
                + "<QueryPasswd>" + queryPwd + "</QueryPasswd>"
                + "<PayPasswd>" + payPwd + "</PayPasswd>"
                + "<LayoutId>" + "[]" + "</LayoutId>"
                + "<GivenFlag>" + "[]" + "</GivenFlag>"
                + "<TermNo>" + termNo + "</TermNo>"
                + "<ReqTime>" + reqTime + "</ReqTime>"
                + "</VcnModInfo>";
        // 报文加密钥后计算 Mac
        String mac = Md5.md5(xml + key, "UTF-8");
        // LinkedHashMap keeps insertion order, so the sent fields follow the same order as the
        // string above. Any field added, removed or reordered in one list must be matched in the
        // other, or the Mac no longer covers the content that is sent.
        LinkedHashMap params = new LinkedHashMap();
        params.put("PackId", packId);
        params.put("PriUserNo", "");
        params.put("PriPasswd", "");
        params.put("VcnCardNo", vcnCardNo);
        params.put("VcnPasswd", "");
        params.put("MobNo", "[]");
        params.put("Email", "[]");
        params.put("SingleConLimit", "[]");
        params.put("UserName", "");
        params.put("EngUserName", "");
        params.put("QueryPasswd", queryPwd);
        params.put("PayPasswd", payPwd);
        params.put("LayoutId", "[]");
        params.put("GivenFlag", "[]");
        params.put("TermNo", termNo);
        params.put("ReqTime", reqTime);
        // The Mac goes last and is not part of the string it was computed over.
        params.put("Mac", mac);
        // The map is turned into a VcnModInfo XML string and wrapped under the single key "data"
        // as the SOAP argument.
        HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildXml("VcnModInfo", params));
        // The reply replaces response, so this call must finish before anything reads that field.
        activity.response = new SoapClient()
                .send("vcnModInfo", data, ServiceType.UPMS, NetworkType.WAN);
    }

    /**
     * Sends the same request as modifyPassword, but PayPasswd is empty, UserName carries "[]" and
     * a CertId element is added. VcnPasswd is filled only when the stored card password is
     * non-empty.
     */
    static void resetCardPassword(ChangePasswordActivity activity)
    {
        String packId = String.valueOf(System.currentTimeMillis());
        String key = AppConfig.secretKey;
        String vcnCardNo = activity.userInfo.getCardNo();
        String vcnPwd = "";
        String queryPwd = "";
        // This value only decides whether VcnPasswd is filled; it is never encrypted or sent.
        String cardPassword = activity.userInfo.getPassword();
        if (!"".equals(activity.queryPassword)) {
            byte[] encrypted = DesUtils.encryptDes(Md5.digest(activity.queryPassword), HexUtils.fromHex(key));
            for (byte item : encrypted) {
                queryPwd = queryPwd + Md5.byteToHex(item);
            }
        }
        if (!"".equals(cardPassword)) {
            // Encrypts the fixed string "888888", so under a given key VcnPasswd has the same
            // value for every card whenever it is sent.
            byte[] encrypted = DesUtils.encryptDes(Md5.digest("888888"), HexUtils.fromHex(key));
            for (byte item : encrypted) {
                vcnPwd = vcnPwd + Md5.byteToHex(item);
            }
        }
        String termNo = AppConfig.termNo;
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<VcnModInfo>"
                + "<PackId>" + packId + "</PackId>"
                + "<PriUserNo>" + "" + "</PriUserNo>"
                + "<PriPasswd>" + "" + "</PriPasswd>"
                + "<VcnCardNo>" + vcnCardNo + "</VcnCardNo>"
                + "<VcnPasswd>" + vcnPwd + "</VcnPasswd>"
                + "<MobNo>" + "[]" + "</MobNo>"
                + "<Email>" + "[]" + "</Email>"
                + "<SingleConLimit>" + "[]" + "</SingleConLimit>"
                + "<UserName>" + "[]" + "</UserName>"
                + "<EngUserName>" + "" + "</EngUserName>"
                + "<QueryPasswd>" + queryPwd + "</QueryPasswd>"
                + "<PayPasswd>" + "" + "</PayPasswd>"
                + "<LayoutId>" + "[]" + "</LayoutId>"
                + "<GivenFlag>" + "[]" + "</GivenFlag>"
                + "<TermNo>" + termNo + "</TermNo>"
                + "<ReqTime>" + reqTime + "</ReqTime>"
                + "<CertId>" + "[]" + "</CertId>"
                + "</VcnModInfo>";
        // 报文加密钥后计算 Mac
        String mac = Md5.md5(xml + key, "UTF-8");
        LinkedHashMap params = new LinkedHashMap();
        params.put("PackId", packId);
        params.put("PriUserNo", "");
        params.put("PriPasswd", "");
        params.put("VcnCardNo", vcnCardNo);
        params.put("VcnPasswd", vcnPwd);
        params.put("MobNo", "[]");
        params.put("Email", "[]");
        params.put("SingleConLimit", "[]");
        params.put("UserName", "[]");
        params.put("EngUserName", "");
        params.put("QueryPasswd", queryPwd);
        params.put("PayPasswd", "");
        params.put("LayoutId", "[]");
        params.put("GivenFlag", "[]");
        params.put("TermNo", termNo);
        params.put("ReqTime", reqTime);
        // CertId sits just before Mac, matching its position at the end of the string form.
        params.put("CertId", "[]");
        params.put("Mac", mac);
        HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildXml("VcnModInfo", params));
        activity.response = new SoapClient()
                .send("vcnModInfo", data, ServiceType.UPMS, NetworkType.WAN);
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // This is a static flag, so it applies to EditPasswd as a class, not just to the fields on
        // this screen.
        EditPasswd.keyboardEnabled = true;
        setContentView(R.layout.change_password);
        this.currentActivity2 = this;
        // The default next screen, kept only when the caller sends no "targetActivity" extra.
        this.targetIntent = new Intent(this.currentActivity2, UserAccountActivity.class);
        this.newPwdInput = (EditPasswd)findViewById(R.id.et_newpwd);
        this.confirmPwdInput = (EditPasswd)findViewById(R.id.et_newpwdconfirm);
        this.submitButton = (Button)findViewById(R.id.btnSubmit);
        this.submitButton.setOnClickListener(this.submitListener);
        this.showPasswordCheck = (CheckBox)findViewById(R.id.cb_show);
        this.showPasswordCheck.setOnCheckedChangeListener(this.showPasswordListener);
        Bundle targetBundle = getIntent().getExtras();
        this.userName = this.userInfo.getCardholder(); // password state "1"/"2"/"3" (LoginHandler), as the callers' "Type"
        // Both the Bundle and the parcelable are checked, so a missing Bundle or a missing key
        // keeps the default intent.
        if ((targetBundle != null) && (targetBundle.getParcelable("targetActivity") != null)) {
            this.targetIntent = ((Intent)targetBundle.getParcelable("targetActivity"));
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Key code 4 is the Back key. Requiring a repeat count of zero means a held key finishes
        // the screen only once, and the slide-right animation replaces the default exit.
        if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        // Always returns false, leaving the key event unconsumed even after finish().
        return false;
    }
}
