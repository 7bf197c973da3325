/*
 * Changes the payment password. submitModifyPassword fills the activity's request fields,
 * DES-encrypts the old and new passwords and signs a plain concatenation of the field values. It
 * then sends a PayPwdMod request and stores the reply in response. getCoded must succeed first,
 * because it supplies the verifyWaterNo that goes into both the MAC and the request. onCreate
 * binds the password fields, submit button and show-password checkbox, then creates the timer and
 * handler.
 */
package elririo.global.payment.ui.desktop;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ModifyPasswordActivity extends BaseActivity {


    EditPasswd passwordEdit;
    EditPasswd newPasswordEdit;
    String oldPassword;
    String newPassword;
    EditPasswd confirmPasswordEdit;
    String newPasswordConfirm;
    EditText checkNumEdit;
    String checkCode;
    Button getCodeButton;
    /**
     * Set by getCoded; null until a code request returns a value.
     */
    String verifyWaterNo;
    PasswordCountDownTimer timer;
    String mobNo;
    Button submitButton;
    Handler handler;
    private CheckBox showPasswordCheckBox;
    /**
     * Starts as "" so it is never null before the first submit.
     */
    String response = "";

    /**
     * These six fields are overwritten on every submitModifyPassword call and only hold values
     * from the last attempt.
     */
    String key;
    String acctId;
    String packId;
    String termNo;
    String accType;
    String reqTime;
    

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new PasswordVisibilityListener(this);
    private View.OnTouchListener touchListener = new PasswordKeyboardTouchListener(
			ModifyPasswordActivity.this);
    private View.OnClickListener submitClickListener = new SubmitPasswordClickListener(
			ModifyPasswordActivity.this);

    /** 提交修改支付密码，新旧密码均加密后逐字节转成十六进制 */
    static void submitModifyPassword(ModifyPasswordActivity activity) {
        activity.termNo = AppConfig.termNo;
        activity.mobNo = activity.userInfo.getPhoneNum();
        // An absent phone number becomes "" so that the MAC concatenation and the MobNo entry
        // agree instead of carrying "null".
        if (activity.mobNo == null) {
            activity.mobNo = "";
        }
        activity.packId = String.valueOf(System.currentTimeMillis());
        activity.reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        activity.acctId = activity.userInfo.getCardNo();
        activity.key = AppConfig.macKey;
        // Fixed account type, sent as AccType and included in the MAC.
        activity.accType = "01";
        byte[] oldPasswordBytes = Md5.digest(activity.oldPassword);
        // Decoded once and reused to encrypt both the old and the new password.
        byte[] keyBytes = HexUtils.fromHex(activity.key);
        byte[] encryptedOld = DesUtils.encryptDes(oldPasswordBytes, keyBytes);
        int length = encryptedOld.length;
        String pwd = "";
        // Each encrypted byte goes through Md5.byteToHex and is appended in order; the new
        // password is handled the same way below.
        for (int index = 0; index < length; index++) {
            pwd = pwd + Md5.byteToHex(encryptedOld[index]);
        }
        byte[] encryptedNew = DesUtils.encryptDes(Md5.digest(activity.newPassword), keyBytes);
        String newPwd = "";
        int newLength = encryptedNew.length;
        for (int index = 0; index < newLength; index++) {
            newPwd = newPwd + Md5.byteToHex(encryptedNew[index]);
        }
        // Unlike the number-change requests, this MAC is the MD5 of the bare field values joined
        // in a fixed order, with the key last, not of an XML string. Reordering this concatenation
        // breaks the signature, while map order does not affect it.
        String mac = Md5.md5Hex(activity.packId + activity.acctId
                + activity.accType + pwd + newPwd + activity.verifyWaterNo + activity.checkCode + activity.termNo
                + activity.reqTime + activity.mobNo + activity.key);
        LinkedHashMap payPwdMod = new LinkedHashMap();
        payPwdMod.put("PackId", activity.packId);
        payPwdMod.put("AcctId", activity.acctId);
        payPwdMod.put("AccType", activity.accType);
        payPwdMod.put("Pwd", pwd);
        payPwdMod.put("NewPwd", newPwd);
        payPwdMod.put("VerifyWaterNo", activity.verifyWaterNo);
        payPwdMod.put("VerifyCode", activity.checkCode);
        payPwdMod.put("TermNo", activity.termNo);
        payPwdMod.put("ReqTime", activity.reqTime);
        payPwdMod.put("MobNo", activity.mobNo);
        payPwdMod.put("Mac", mac);
        // The PayPwdMod XML is passed as the single "req" argument of the "modifyPayPwd"
        // operation.
        HashMap req = XmlBuilder.newMap("req", XmlBuilder.buildXml("PayPwdMod", payPwdMod));
        activity.response = new SoapClient()
                .request("modifyPayPwd", req, ServiceType.UPMS, NetworkType.WAN);
    }

    public void getCoded(View v) {
    	// The countdown starts only when a water number comes back; on null the button stays
    	// usable and no timer runs.
    	verifyWaterNo = currentActivity.fetchVerifyCode("24");
        if (verifyWaterNo != null) {
            timer.start();
        }
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A static flag, so it applies to every EditPasswd; unlike the number screen, clearEnabled
        // is not set here.
        EditPasswd.keyboardEnabled = true;
        setContentView(R.layout.modify_password);
        
        passwordEdit = (EditPasswd) findViewById(R.id.et_password);
        newPasswordEdit = (EditPasswd) findViewById(R.id.et_newpwd);
        confirmPasswordEdit = (EditPasswd) findViewById(R.id.et_newpwdconfirm);
        checkNumEdit = (EditText) findViewById(R.id.et_checkNum);
        getCodeButton = (Button) findViewById(R.id.btnGetCode);
        
        // All three password fields share one touch listener.
        passwordEdit.setOnTouchListener(touchListener);
        newPasswordEdit.setOnTouchListener(touchListener);
        confirmPasswordEdit.setOnTouchListener(touchListener);
        submitButton = (Button) findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(submitClickListener);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.cb_show);
        showPasswordCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        timer = new PasswordCountDownTimer(this);
        handler = new ModifyPasswordHandler(this);
        
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes only on the first back event, and onKeyDown returns false for every key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
        	finish();
            this.overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
        }
        return false;

    }
    
}
