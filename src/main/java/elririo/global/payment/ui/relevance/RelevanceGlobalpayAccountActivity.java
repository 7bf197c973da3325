package elririo.global.payment.ui.relevance;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.request.AccountQuery;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;

import java.util.LinkedHashMap;

/**
 * Link a Globalpay account: the same form as RelevanceEpayAccountActivity (it shares its layout),
 * written from its Globalpay* helpers.
 */
public class RelevanceGlobalpayAccountActivity extends BaseActivity {

    EditText userNameEdit, identifyEdit, globalpayNoEdit, passwordEdit;
    private TextView remarkTv;
    CheckBox readAgreementBox;
    private Button confirmBtn;
    String userPhone, userIdNo, userNick, userEmail;

    public RelevanceGlobalpayAccountActivity activity;

    View.OnClickListener confirmClickListener = new GlobalpayAccountSubmitClickListener(this);

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevance_account_epay);
        activity = this;

        userNameEdit = (EditText)findViewById(R.id.et_userName);
        identifyEdit = (EditText)findViewById(R.id.et_identify);
        globalpayNoEdit = (EditText)findViewById(R.id.epayNoEt);
        passwordEdit = (EditText)findViewById(R.id.et_password);
        remarkTv = (TextView)findViewById(R.id.tv_remark);
        readAgreementBox = (CheckBox)findViewById(R.id.cb_yuedu);
        confirmBtn = (Button)findViewById(R.id.btn_confirm);

        confirmBtn.setOnClickListener(confirmClickListener);
        remarkTv.setOnClickListener(new GlobalpayLicenceClickListener(this));

        if (userInfo == null) {
            return;
        }

        userNameEdit.setText(userInfo.getUserName());

        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String instCode = AppConfig.merchantNo;
        String acctId = userInfo.getCardNo();
        String key = AppConfig.merchantKey;

        String acctType = "01";
        String qryAccId = acctId;
        String qryPwd = "";

        String userPwd = userInfo.getPassword();

        byte[] userPwdBytes = userPwd.getBytes();
        byte[] hexKey = HexUtils.fromHex(key);
        byte[] encrypted = DesUtils.encryptDes(userPwdBytes, hexKey);
        String pwdHex = "";
        int len = encrypted.length;
        for (int i = 0; i < len; i++) {
            pwdHex = pwdHex + Md5.byteToHex(encrypted[i]); // pwdHex 即加密后的密码字符串
        }
        String packId = String.valueOf(System.currentTimeMillis());

        StringBuffer plainContent = new StringBuffer();
        plainContent.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
                .append("<AccQueryEx>")
                .append("<PackId>" + packId + "</PackId>")
                .append("<AcctId>" + acctId + "</AcctId>")
                .append("<AccType>" + acctType + "</AccType>")
                .append("<QryAccId>" + qryAccId + "</QryAccId>")
                .append("<Pwd>" + qryPwd + "</Pwd>")
                .append("<TermNo>" + instCode + "</TermNo>")
                .append("<ReqTime>" + reqTime + "</ReqTime>")
                .append("</AccQueryEx>");
        String signData = plainContent.toString() + key;

        String mac = Md5.md5(signData, "UTF-8"); // 获取待签名串的签名串

        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("PackId", packId);
        params.put("AcctId", acctId);
        params.put("AccType", acctType);
        params.put("QryAccId", qryAccId);
        params.put("Pwd", qryPwd);
        params.put("TermNo", instCode);
        params.put("ReqTime", reqTime);
        params.put("Mac", mac);

        AccountQuery.queryAccount(activity, params, new GlobalpayAccountQueryHandler(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            showTwoButtonDialog(activity, "信息未保存,确认退出?", "确定", "取消",
                    new GlobalpayAccountCloseClickListener(this),
                    new GlobalpayAccountRefreshClickListener(this));
        }
        return false;
    }

    protected final void addGlobalpayAccount() {
        showShortToast("TODO 添加全球付账号");
    }

}
