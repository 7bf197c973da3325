package elririo.global.payment.ui;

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
import elririo.global.payment.http.HttpRequester;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.http.ServerType;
import elririo.global.payment.message.MessageUtil;
import elririo.global.payment.ui.user.UserAccountActivity;
import elririo.global.payment.util.CipherUtil;
import elririo.global.payment.util.DateUtil;
import elririo.global.payment.util.KeyUtil;
import elririo.global.payment.util.StringUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class ChangePasswordActivity extends BaseActivity
{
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
    Intent targetIntent;// 要跳转的页面
    Handler handler = new ChangePasswordHandler(this);
    String response = "";

    private CompoundButton.OnCheckedChangeListener showPasswordListener = new PasswordVisibilityListener2(this);
    private View.OnClickListener submitListener = new PasswordSubmitListener(this);

    static void modifyPassword(ChangePasswordActivity activity)
    {
        String packId = String.valueOf(System.currentTimeMillis());
        String key = AppConfig.secretKey;
        String vcnCardNo = activity.userInfo.getCardNo();
        String payPwd = "";
        String queryPwd = "";
        if (!"".equals(activity.queryPassword)) {
            byte[] encrypted = CipherUtil.encrypt(StringUtil.toBytes(activity.queryPassword), KeyUtil.toKeyBytes(key));
            for (byte item : encrypted) {
                queryPwd = queryPwd + StringUtil.toHex(item);
            }
        }
        if (!"".equals(activity.payPassword)) {
            byte[] encrypted = CipherUtil.encrypt(StringUtil.toBytes(activity.payPassword), KeyUtil.toKeyBytes(key));
            for (byte item : encrypted) {
                payPwd = payPwd + StringUtil.toHex(item);
            }
        }
        String termNo = AppConfig.termNo;
        String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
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
        String mac = StringUtil.digest(xml + key, "UTF-8");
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
        params.put("Mac", mac);
        HashMap data = MessageUtil.wrap("data", MessageUtil.wrap("VcnModInfo", params));
        activity.response = new HttpRequester()
                .send("vcnModInfo", data, ServerType.UPMS, NetworkType.WAN);
    }

    static void resetCardPassword(ChangePasswordActivity activity)
    {
        String packId = String.valueOf(System.currentTimeMillis());
        String key = AppConfig.secretKey;
        String vcnCardNo = activity.userInfo.getCardNo();
        String vcnPwd = "";
        String queryPwd = "";
        String cardPassword = activity.userInfo.getCardPassword();
        if (!"".equals(activity.queryPassword)) {
            byte[] encrypted = CipherUtil.encrypt(StringUtil.toBytes(activity.queryPassword), KeyUtil.toKeyBytes(key));
            for (byte item : encrypted) {
                queryPwd = queryPwd + StringUtil.toHex(item);
            }
        }
        if (!"".equals(cardPassword)) {
            byte[] encrypted = CipherUtil.encrypt(StringUtil.toBytes("888888"), KeyUtil.toKeyBytes(key));
            for (byte item : encrypted) {
                vcnPwd = vcnPwd + StringUtil.toHex(item);
            }
        }
        String termNo = AppConfig.termNo;
        String reqTime = DateUtil.formatNow("yyyyMMddHHmmss");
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
        String mac = StringUtil.digest(xml + key, "UTF-8");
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
        params.put("CertId", "[]");
        params.put("Mac", mac);
        HashMap data = MessageUtil.wrap("data", MessageUtil.wrap("VcnModInfo", params));
        activity.response = new HttpRequester()
                .send("vcnModInfo", data, ServerType.UPMS, NetworkType.WAN);
    }

    protected void onCreate(Bundle paramBundle)
    {
        super.onCreate(paramBundle);
        EditPasswd.keyboardEnabled = true;
        setContentView(R.layout.change_password);
        this.currentActivity2 = this;
        this.targetIntent = new Intent(this.currentActivity2, UserAccountActivity.class);
        this.newPwdInput = (EditPasswd)findViewById(R.id.et_newpwd);
        this.confirmPwdInput = (EditPasswd)findViewById(R.id.et_newpwdconfirm);
        this.submitButton = (Button)findViewById(R.id.btnSubmit);
        this.submitButton.setOnClickListener(this.submitListener);
        this.showPasswordCheck = (CheckBox)findViewById(R.id.cb_show);
        this.showPasswordCheck.setOnCheckedChangeListener(this.showPasswordListener);
        Bundle targetBundle = getIntent().getExtras();
        this.userName = this.userInfo.getUserName();
        if ((targetBundle != null) && (targetBundle.getParcelable("targetActivity") != null)) {
            this.targetIntent = ((Intent)targetBundle.getParcelable("targetActivity"));
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if ((keyCode == 4) && (event.getRepeatCount() == 0)) {
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        return false;
    }
}
