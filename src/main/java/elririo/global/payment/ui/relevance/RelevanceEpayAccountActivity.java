/*
 * Screen that collects a user name, ID, account number and password for an epay account, and on
 * creation sends an account query for the logged-in user. onCreate binds the views and attaches
 * the submit and licence listeners. When the inherited userInfo is present, it prefills the user
 * name and builds an XML body signed with an MD5 MAC over that body plus the merchant key. The
 * same fields plus the MAC go to AccountQuery.queryAccount, whose result reaches
 * EpayAccountQueryHandler. Pressing back asks for confirmation in a two-button dialog.
 */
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

public class RelevanceEpayAccountActivity extends BaseActivity {

    EditText userNameEt, identifyEt, epayNoEt, passwordEt;
    private TextView remarkTv;
    CheckBox agreeCheckBox;
    private Button confirmBtn;
    String epayAccountNo, userName, idNo, password;

    public RelevanceEpayAccountActivity self;

    /**
     * Built during field initialisation with this activity, before any view exists; it only takes
     * effect once attached to the confirm button in onCreate.
     */
    View.OnClickListener confirmClickListener = new EpayAccountSubmitClickListener(this);

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevance_account_epay);
        self = this;

        userNameEt = (EditText)findViewById(R.id.et_userName);
        identifyEt = (EditText)findViewById(R.id.et_identify);
        epayNoEt = (EditText)findViewById(R.id.epayNoEt);
        passwordEt = (EditText)findViewById(R.id.et_password);
        remarkTv = (TextView)findViewById(R.id.tv_remark);
        agreeCheckBox = (CheckBox)findViewById(R.id.cb_yuedu);
        confirmBtn = (Button)findViewById(R.id.btn_confirm);

        confirmBtn.setOnClickListener(confirmClickListener);
        remarkTv.setOnClickListener(new EpayLicenceClickListener(this));

        // Without a logged-in user the listeners stay attached, but no prefill or query happens.
        if (userInfo == null) {
            return;
        }

        userNameEt.setText(userInfo.getUserName());

        // Fourteen digits, from year through second, in the device's current time.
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
        // Millisecond clock as a decimal string, so two requests made in the same millisecond
        // share one id.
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
        // The key is appended after the closing tag, so the MAC depends on the exact element order
        // and text above; changing either changes the signature.
        String signData = plainContent.toString() + key;

        String mac = Md5.md5(signData, "UTF-8"); // 获取待签名串的签名串

        // Insertion order is kept, so the parameters stay in the same order as the XML elements
        // they mirror.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("PackId", packId);
        params.put("AcctId", acctId);
        params.put("AccType", acctType);
        params.put("QryAccId", qryAccId);
        params.put("Pwd", qryPwd);
        params.put("TermNo", instCode);
        params.put("ReqTime", reqTime);
        params.put("Mac", mac);

        AccountQuery.queryAccount(self, params, new EpayAccountQueryHandler(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event shows the dialog, and held-key repeats are ignored. Returning
        // false for every key reports the event as not handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            showTwoButtonDialog(self, "信息未保存,确认退出?", "确定", "取消",
                    new EpayAccountCloseClickListener(this),
                    new EpayAccountRefreshClickListener(this));
        }
        return false;
    }

    protected final void addEpayAccount() {
        showShortToast("TODO 添加示例支付账号");
    }

}
