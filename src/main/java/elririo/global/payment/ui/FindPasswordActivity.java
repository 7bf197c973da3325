/*
 * Recovers a card's password in two network steps. First, a RetrievePwd request is sent for the
 * card. Second, SetRetrievePwd carries the encrypted new password, the verification code and the
 * reference number returned for that code. getCode checks the typed card number, clears reqRefNo
 * and starts GetCodeThread. Both request builders compute a Mac from the XML string plus
 * AppConfig.secretKey and leave the SOAP reply in the shared response field. Input shorter than
 * sixteen characters can instead be looked up as a mobile number through queryByMobileNo, with the
 * result going to FindPasswordAccountCallback.
 */
package elririo.global.payment.ui;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import app.bank.request.CardApiRequests;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.util.CardTextUtil;
import app.util.DateUtils;
import elririo.global.payment.util.PatternUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class FindPasswordActivity extends BaseActivity
{
    public FindPasswordActivity activityRef;

    /** 卡号输入框 */
    EditText cardNoInput;
    /** 验证码输入框 */
    EditText checkNumInput;

    /** 下一步按钮 */
    Button submitButton;
    /** 重新获取按钮 */
    Button getCodeButton;

    /**
     * Created in onCreate with this activity.
     */
    CodeCountDownTimer codeTimer;
    /** 清空按钮 */
    ImageView clearButton;
    /** 新密码 */
    EditPasswd newPwdInput;
    /** 确认 */
    EditPasswd confirmPwdInput;
    /**
     * May come from the "userCard" extra; getCode keeps that value when the input text contains
     * "*".
     */
    String cardNo;
    String reqRefNo;//获取短信验证码返回的唯一参考号
    String newPassword;//新密码
    String checkCode;
    String accountNo;
    /**
     * Raw reply of the last SOAP call; each request overwrites it.
     */
    String response = "";
    ArrayList<String> pendingList = new ArrayList<String>();

    private CompoundButton.OnCheckedChangeListener showPasswordListener = new PasswordVisibilityListener(this);
    View.OnClickListener submitListener = new ResetPasswordClickListener(this);
    View.OnClickListener getCodeListener = new GetCodeClickListener(this);
    Handler handler;

    /**
     * For example, the typed text "5319 4812 3456 7890" loses its spaces, is 16 digits long and
     * starts with "531948", so the code request starts. "5387 1234" fails the length check and
     * only shows a toast.
     */
    final void getCode()
    {
        // Text containing "*" is not copied, so cardNo keeps its earlier value, such as the one
        // from the "userCard" extra.
        if (!this.cardNoInput.getText().toString().trim().contains("*")) {
            this.cardNo = this.cardNoInput.getText().toString().trim();
        }
        if ("".equals(this.cardNo)) {
            showShortToast("请输入卡号");
        } else {
            // Spaces from the grouped display format are removed before the length and prefix
            // checks.
            this.cardNo = this.cardNo.replace(" ", "");
            // This branch is taken when the length is not exactly 16, or when the number starts
            // with neither "531948" nor "5387".
            if ((this.cardNo.length() != 16) || (!(this.cardNo.startsWith("531948") || this.cardNo.startsWith("5387")))) {
                showShortToast("请输入全球付卡号");
            } else if ((!TextUtils.isEmpty(this.cardNo)) && (PatternUtils.matchesPattern("^(-?)[1-9]+\\d*|0", this.cardNo))) {
                // Cleared before the new request, so a reference number from an earlier attempt
                // cannot be sent along with the new code.
                this.reqRefNo = "";
                // The loading indicator is shown here; hiding it is left to whatever handles the
                // thread's result.
                showLoading();
                new GetCodeThread(this).start();
            } else {
                showShortToast("请重新输入卡号");
            }
        }
    }

    /**
     * Empty input, or input of 16 or more characters, does nothing, not even show loading. An
     * 11-digit entry, for example, is sent as MobNo.
     */
    static void queryByMobileNo(FindPasswordActivity activity)
    {
        String mobileNo = activity.cardNoInput.getText().toString().trim().replace(" ", "");
        // 不足16位的输入按手机号查询
        if (!TextUtils.isEmpty(mobileNo) && mobileNo.length() < 16) {
            activity.showLoading();
            LinkedHashMap params = new LinkedHashMap();
            params.put("MobNo", mobileNo);
            CardApiRequests.queryVcnCard(params, new FindPasswordAccountCallback(activity));
        }
    }

    /**
     * Reads cardNo, newPassword, checkCode and reqRefNo from the activity, so those must be set
     * first; the reply lands in activity.response.
     */
    static void setNewPassword(FindPasswordActivity activity)
    {
        String termNo = AppConfig.termNo;
        long currentTimeMillis = System.currentTimeMillis();
        String acctId = activity.cardNo;
        String packId = String.valueOf(currentTimeMillis);
        String key = AppConfig.secretKey;
        // The new password's MD5 digest is DES-encrypted with the hex-decoded key, then
        // hex-encoded byte by byte below.
        byte[] encrypted = DesUtils.encryptDes(Md5.digest(activity.newPassword), HexUtils.fromHex(key));
        String pwd = "";
        for (byte item : encrypted) {
            pwd = pwd + Md5.byteToHex(item);
        }
        // Null fields become empty strings, because string concatenation would otherwise write the
        // text "null" into both the XML and the Mac.
        if (activity.reqRefNo == null) {
            activity.reqRefNo = "";
        }
        if (activity.checkCode == null) {
            activity.checkCode = "";
        }
        // The same value goes into the Mac string and the sent map.
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<SetRetrievePwd>"
                + "<PackId>" + packId + "</PackId>"
                + "<AcctId>" + acctId + "</AcctId>"
                + "<AccType>" + "00" + "</AccType>"
                + "<PwdType>" + "1" + "</PwdType>"
                + "<Pwd>" + pwd + "</Pwd>"
                + "<VerifyCode>" + activity.checkCode + "</VerifyCode>"
                + "<ReqRefNo>" + activity.reqRefNo + "</ReqRefNo>"
                + "<PwdQuestion>" + "" + "</PwdQuestion>"
                + "<PwdAnswer>" + "" + "</PwdAnswer>"
                + "<TermNo>" + termNo + "</TermNo>"
                + "<ReqTime>" + reqTime + "</ReqTime>"
                + "</SetRetrievePwd>";
        // 报文加密钥后计算 Mac
        String mac = Md5.md5(xml + key, "UTF-8");
        // Insertion order matches the string above, so keep both lists in step when changing
        // fields.
        LinkedHashMap params = new LinkedHashMap();
        params.put("PackId", packId);
        params.put("AcctId", acctId);
        params.put("AccType", "00");
        params.put("PwdType", "1");
        params.put("Pwd", pwd);
        params.put("VerifyCode", activity.checkCode);
        params.put("ReqRefNo", activity.reqRefNo);
        params.put("PwdQuestion", "");
        params.put("PwdAnswer", "");
        params.put("TermNo", termNo);
        params.put("ReqTime", reqTime);
        params.put("Mac", mac);
        HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildXml("SetRetrievePwd", params));
        activity.response = new SoapClient()
                .send("setRetrievePwd", data, ServiceType.UPMS, NetworkType.WAN);
    }

    /**
     * Sends only the card number, with fixed type values and empty answers; no password or code is
     * included.
     */
    static void requestRetrievePassword(FindPasswordActivity activity)
    {
        String termNo = AppConfig.termNo;
        long currentTimeMillis = System.currentTimeMillis();
        String acctId = activity.cardNo;
        String packId = String.valueOf(currentTimeMillis);
        String key = AppConfig.secretKey;
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "<RetrievePwd>"
                + "<PackId>" + packId + "</PackId>"
                + "<AcctId>" + acctId + "</AcctId>"
                + "<AccType>" + "00" + "</AccType>"
                + "<PwdType>" + "1" + "</PwdType>"
                + "<PwdAnswer1>" + "" + "</PwdAnswer1>"
                + "<PwdAnswer2>" + "" + "</PwdAnswer2>"
                + "<PwdAnswer3>" + "" + "</PwdAnswer3>"
                + "<TermNo>" + termNo + "</TermNo>"
                + "<ReqTime>" + reqTime + "</ReqTime>"
                + "</RetrievePwd>";
        // 报文加密钥后计算 Mac
        String mac = Md5.md5(xml + key, "UTF-8");
        LinkedHashMap params = new LinkedHashMap();
        params.put("PackId", packId);
        params.put("AcctId", acctId);
        params.put("AccType", "00");
        params.put("PwdType", "1");
        params.put("PwdAnswer1", "");
        params.put("PwdAnswer2", "");
        params.put("PwdAnswer3", "");
        params.put("TermNo", termNo);
        params.put("ReqTime", reqTime);
        params.put("Mac", mac);
        HashMap data = XmlBuilder.newMap("data", XmlBuilder.buildXml("RetrievePwd", params));
        activity.response = new SoapClient()
                .send("retrievePwd", data, ServiceType.UPMS, NetworkType.WAN);
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        // Both flags are static, so they apply to EditPasswd as a class rather than to this
        // screen's fields alone.
        EditPasswd.keyboardEnabled = true;
        EditPasswd.clearEnabled = true;
        setContentView(R.layout.find_password);
        this.activityRef = this;
        this.cardNoInput = (EditText)findViewById(R.id.et_cardNo);
        this.submitButton = (Button)findViewById(R.id.btnSubmit);
        this.getCodeButton = (Button)findViewById(R.id.btnGetCode);
        this.submitButton.setOnClickListener(this.submitListener);
        this.getCodeButton.setOnClickListener(this.getCodeListener);
        this.checkNumInput = (EditText)findViewById(R.id.et_checkNum);
        this.newPwdInput = (EditPasswd)findViewById(R.id.et_newpwd);
        this.confirmPwdInput = (EditPasswd)findViewById(R.id.et_newpwdconfirm);
        this.codeTimer = new CodeCountDownTimer(this);
        // Created here, with the activity, rather than at field initialization.
        this.handler = new FindPasswordHandler(this);
        Bundle targetBundle = getIntent().getExtras();
        // When extras are present, "userCard" is read, shown in formatted form, and the cursor is
        // placed at the raw number's length.
        if (targetBundle != null)
        {
          this.cardNo = targetBundle.getString("userCard");
          this.cardNoInput.setText(CardTextUtil.formatCardNumber(this.cardNo));
          this.cardNoInput.setSelection(this.cardNo.length());
        }
        this.clearButton = ((ImageView)findViewById(R.id.iv_clear));
        this.clearButton.setVisibility(View.GONE);
        this.clearButton.setOnClickListener(new ClearCodeClickListener(this));
        this.cardNoInput.setOnFocusChangeListener(new FindPasswordFocusListener(this));
        this.cardNoInput.addTextChangedListener(new FindPhoneTextWatcher(this));
        addTextWatcher(this.cardNoInput);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // On its first press, the Back key (code 4) finishes the screen with a slide-right
        // transition; returning false leaves the event unconsumed.
        if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return false;
    }

}
