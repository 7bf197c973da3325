/*
 * Screen for resetting the pay password with a verification code. It shows the masked bound phone
 * number, takes the code and the new password twice, and wires the submit and get-code buttons to
 * their listeners. Its two static methods build the UPMS SOAP calls for this flow and store each
 * raw reply in request. termNo, macKey, reqTime, reqRefNo and verifyCode are kept on the activity,
 * where setRetrievePwd reads and updates them.
 */
package elririo.global.payment.ui.desktop;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.CardTextUtil;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ResettingPasswordActivity extends BaseActivity {
    private TextView phoneNumView;
    Handler handler;
    private CheckBox showPasswordCheckBox;
    ResettingPasswordActivity self;
    ResetCodeCountdownTimer keyboardHelper;
    EditText checkCodeEdit;
    EditPasswd newPasswordEdit;
    EditPasswd confirmPasswordEdit;
    Button submitButton;
    Button getCodeButton;
    String termNo;
    String mobileNo;
    String reqRefNo;
    String reqTime;
    String password;
    String macKey;
    String verifyCode;
    String request = "";
    View.OnClickListener submitListener = new ResetPasswordVerifyClickListener(this);
    View.OnClickListener getCodeListener = new ResetPasswordClickListener(this);

    // Sends the RetrievePwd request; its Mac is computed over the XML form of the same fields
    static void retrievePwd(ResettingPasswordActivity activity) {
        // The terminal number and mac key are read from AppConfig on each call.
        String termNo = AppConfig.termNo;
        long currentTimeMillis = System.currentTimeMillis();
        String acctId = activity.userInfo.getAcctId();
        // PackId is the millisecond clock as decimal text, so two calls in the same millisecond
        // share it.
        String packId = String.valueOf(currentTimeMillis);
        String macKey = AppConfig.macKey;
        // ReqTime is local time as 14 digits, from the year through the seconds.
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        StringBuffer buffer = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<RetrievePwd>").append("<PackId>" + packId + "</PackId>")
                .append("<AcctId>" + acctId + "</AcctId>")
                .append("<AccType>00</AccType>")
                .append("<PwdType>2</PwdType>")
                .append("<PwdAnswer1></PwdAnswer1>")
                .append("<PwdAnswer2></PwdAnswer2>")
                .append("<PwdAnswer3></PwdAnswer3>")
                .append("<TermNo>" + termNo + "</TermNo>").append("<ReqTime>" + reqTime + "</ReqTime>")
                .append("</RetrievePwd>");
        // The Mac is the MD5 of the XML string with macKey appended, in UTF-8; any change to that
        // string, including field order or empty tags, changes the Mac.
        String mac = Md5.md5(buffer.toString() + macKey, "UTF-8");
        // LinkedHashMap keeps insertion order, so the fields reach XmlBuilder in the same order as
        // in the signed string; Mac goes last because it is not part of that string.
        LinkedHashMap map = new LinkedHashMap();
        map.put("PackId", packId);
        map.put("AcctId", acctId);
        map.put("AccType", "00");
        map.put("PwdType", "2");
        map.put("PwdAnswer1", "");
        map.put("PwdAnswer2", "");
        map.put("PwdAnswer3", "");
        map.put("TermNo", termNo);
        map.put("ReqTime", reqTime);
        map.put("Mac", mac);
        // The built RetrievePwd XML is wrapped under the single key data for the SOAP call.
        HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildXml("RetrievePwd", map));
        // The reply string replaces whatever activity.request held before.
        activity.request = new SoapClient()
                .request("retrievePwd", data, ServiceType.UPMS, NetworkType.WAN);
    }

    // Sends the SetRetrievePwd request with the new password encrypted under the mac key
    static void setRetrievePwd(ResettingPasswordActivity activity) {
        activity.termNo = AppConfig.termNo;
        long currentTimeMillis = System.currentTimeMillis();
        String acctId = activity.userInfo.getAcctId();
        String packId = String.valueOf(currentTimeMillis);
        activity.macKey = AppConfig.macKey;
        // The new password is first hashed with MD5, and that digest is DES-encrypted under the
        // hex-decoded mac key.
        byte[] encrypted = DesUtils.encryptDes(Md5.digest(activity.password),
                HexUtils.fromHex(activity.macKey));
        String pwd = "";
        // Each encrypted byte is appended through Md5.byteToHex, keeping the byte order.
        for (int i = 0; i < encrypted.length; i++) {
            pwd = pwd + Md5.byteToHex(encrypted[i]);
        }
        // String concatenation would write a null as the text "null", so both nulls become empty
        // strings and are sent as empty tags.
        if (activity.reqRefNo == null) {
            activity.reqRefNo = "";
        }
        if (activity.verifyCode == null) {
            activity.verifyCode = "";
        }
        // reqTime is stored on the activity, replacing any earlier value.
        activity.reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        StringBuffer buffer = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<SetRetrievePwd>").append("<PackId>" + packId + "</PackId>")
                .append("<AcctId>" + acctId + "</AcctId>")
                .append("<AccType>00</AccType>")
                .append("<PwdType>2</PwdType>")
                .append("<Pwd>" + pwd + "</Pwd>").append("<VerifyCode>" + activity.verifyCode + "</VerifyCode>")
                .append("<ReqRefNo>" + activity.reqRefNo + "</ReqRefNo>")
                .append("<PwdQuestion></PwdQuestion>")
                .append("<PwdAnswer></PwdAnswer>")
                .append("<TermNo>" + activity.termNo + "</TermNo>").append("<ReqTime>" + activity.reqTime + "</ReqTime>")
                .append("</SetRetrievePwd>");
        // Signed the same way as retrievePwd: MD5 of this string plus activity.macKey, in UTF-8.
        String mac = Md5.md5(buffer.toString() + activity.macKey, "UTF-8");
        // The keys follow the signed string's order, with Mac added last.
        LinkedHashMap map = new LinkedHashMap();
        map.put("PackId", packId);
        map.put("AcctId", acctId);
        map.put("AccType", "00");
        map.put("PwdType", "2");
        map.put("Pwd", pwd);
        map.put("VerifyCode", activity.verifyCode);
        map.put("ReqRefNo", activity.reqRefNo);
        map.put("PwdQuestion", "");
        map.put("PwdAnswer", "");
        map.put("TermNo", activity.termNo);
        map.put("ReqTime", activity.reqTime);
        map.put("Mac", mac);
        HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildXml("SetRetrievePwd", map));
        activity.request = new SoapClient()
                .request("setRetrievePwd", data, ServiceType.UPMS, NetworkType.WAN);
    }

    public void getCoded(View view) {
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These flags are static, so they apply to every EditPasswd and not only to this screen's
        // fields.
        EditPasswd.keyboardEnabled = true;
        EditPasswd.clearEnabled = true;
        setContentView(R.layout.truncate_password);
        self = this;
        submitButton = (Button) findViewById(R.id.btnSubmit);
        getCodeButton = (Button) findViewById(R.id.btnGetCode);
        checkCodeEdit = (EditText) findViewById(R.id.et_checkNum);
        newPasswordEdit = (EditPasswd) findViewById(R.id.et_newpwd);
        phoneNumView = (TextView) findViewById(R.id.tv_phoneNum);

        // e.g. country code "86" gives " (+86) " followed by the masked number; with no country
        // code only the masked number is shown.
        String areaCode = userInfo.getCountryCode();
        String mobileNo = userInfo.getPhoneNum();
        String maskedMobile = CardTextUtil.maskMobile(mobileNo);
        if (!TextUtils.isEmpty(areaCode)) {
            maskedMobile = " (+" + areaCode + ") " + maskedMobile;
        }
        phoneNumView.setText(maskedMobile);
        confirmPasswordEdit = (EditPasswd) findViewById(R.id.et_newpwdconfirm);
        keyboardHelper = new ResetCodeCountdownTimer(this);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.cb_show);
        showPasswordCheckBox.setOnCheckedChangeListener(checkedListener);
        handler = new ResetPasswordHandler(this);
        submitButton.setOnClickListener(submitListener);
        getCodeButton.setOnClickListener(getCodeListener);
    }

    /**
     * Field initializers run at construction, before onCreate, so this listener is already set
     * when onCreate uses it even though it is declared below.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new PasswordVisibilityToggleListener(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled; repeats from a held key are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            ResettingPasswordActivity.this.finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        // Returns false for every key, including the back press handled above.
        return false;
    }


}
