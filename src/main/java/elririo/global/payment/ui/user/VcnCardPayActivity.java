/*
 * Collects a card number and password for a card payment whose amount arrives in the launching
 * intent, and builds signed XML requests from them. onCreate attaches a focus listener to the
 * account field and a click listener to the submit button, and creates a result handler.
 * submitPayment builds the payment request, sends it synchronously over SOAP and stores the raw
 * reply in payResponse. queryBalance sends an account query whose result goes to a
 * VcnAccountInfoHandler. The package-visible fields let those helper objects fill in and read
 * cardNo, password and amount around these calls.
 */
package elririo.global.payment.ui.user;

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

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.request.AccountQuery;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import app.util.AmountUtils;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class VcnCardPayActivity extends BaseActivity {
    
    
    Bundle extras;
    private Intent intent;
    private Button btnSubmit;
    EditText balance;
    EditText et_account;
    EditText et_pwd;
    String bankName;
    String password;
    String amount;
    String cardHolder;
    String cardNo;
    String bankCode; // account typed in et_account
    public VcnCardPayActivity hostActivity;
    /**
     * Starts as an empty string so readers see "" rather than null until submitPayment assigns a
     * reply.
     */
    String payResponse = "";
    /**
     * The same field feeds both the signed XML text and the header map that is sent, which keeps
     * the two in step.
     */
    String tranCode = "8004";
    Handler resultHandler;
    
    private View.OnFocusChangeListener focusListener = new VcnCardFocusListener(this);
    
    View.OnClickListener clickListener = new VcnCardPayClickListener(this);
    
    // 提交卡支付请求，结果保存在payResponse
    static void submitPayment(VcnCardPayActivity activity) {
        // With no logged-in user nothing is built or sent, and payResponse keeps whatever value it
        // had.
        if (activity.userInfo != null) {
            String termNo = AppConfig.refundId;
            String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
            String merNo = AppConfig.payMerchantNo;
            String key = AppConfig.payKey;
            String cardNo = activity.cardNo;
            // The typed password is hashed with Md5.digest and then DES-encrypted with the
            // hex-decoded payKey. The loop below turns each cipher byte into two hex characters.
            byte passw[] = DesUtils.encryptDes(Md5.digest(activity.password), HexUtils.fromHex(key));
            
            String payPass = "";
            for (int i = 0; i < passw.length; i++)
                payPass += Md5.byteToHex(passw[i]);
            
            // orderNo is the current time in milliseconds, while trackNo and reqTime both reuse
            // the same second-resolution timestamp string.
            String orderNo = String.valueOf(System.currentTimeMillis());
            String tradeDate = DateUtils.formatNow("yyyyMMdd");
            String mobNo;
            // A missing phone number becomes an empty element; concatenating null directly would
            // write the text "null".
            if (activity.userInfo.getPhoneNum() == null) {
                mobNo = "";
            } else {
                mobNo = activity.userInfo.getPhoneNum();
            }
            String recCardNo = activity.userInfo.getCardNo();
            String signKey = AppConfig.paySignKey;
            String amount = AmountUtils.toCents(activity.amount);
            StringBuffer sb = new StringBuffer();
            
            // This hand-built XML is used only to compute the signature. The request actually sent
            // is rebuilt from the maps below, so every element here must match its map entry in
            // name, order and value. Otherwise the sign would cover different content from what is
            // sent.
            sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            sb.append("<payTo>");
            sb.append("<header>");
            sb.append("<tranCode>" + activity.tranCode + "</tranCode>");
            sb.append("<termNo>" + termNo + "</termNo>");
            sb.append("<merNo>" + merNo + "</merNo>");
            sb.append("<trackNo>" + reqTime + "</trackNo>");
            sb.append("<reqTime>" + reqTime + "</reqTime>");
            sb.append("</header>");
            sb.append("<dataBody>");
            sb.append("<payCardNo>" + cardNo + "</payCardNo>");
            sb.append("<payBankAccNo>" + "" + "</payBankAccNo>");
            sb.append("<payPass>" + payPass + "</payPass>");
            sb.append("<payWay>" + "0" + "</payWay>");
            sb.append("<payType>" + "1" + "</payType>");
            sb.append("<track2>" + "" + "</track2>");
            sb.append("<track3></track3>");
            sb.append("<toFlag>" + "" + "</toFlag>");
            sb.append("<orderNo>" + orderNo + "</orderNo>");
            sb.append("<amount>" + amount + "</amount>");
            sb.append("<tradeDate>" + tradeDate + "</tradeDate>");
            sb.append("<recCardNo>" + recCardNo + "</recCardNo>");
            sb.append("<recAccName>" + "yishua" + "</recAccName>");
            sb.append("<mobNo>" + mobNo + "</mobNo>");
            sb.append("<summary>" + "" + "</summary>");
            sb.append("</dataBody>");
            sb.append("</payTo>");
            
            // sign = MD5 over the XML text followed by paySignKey and then payKey, read as UTF-8.
            String sign = Md5.md5(sb.toString() + signKey + key, "UTF-8");
            // LinkedHashMap keeps insertion order, so the generated XML lists elements in the
            // signed order. The sign entry is added only after signing, so it is not part of its
            // own input.
            LinkedHashMap<String, String> header = new LinkedHashMap<String, String>();
            header.put("tranCode", activity.tranCode);
            header.put("termNo", termNo);
            header.put("merNo", merNo);
            header.put("trackNo", reqTime);
            header.put("reqTime", reqTime);
            header.put("sign", sign);
            LinkedHashMap<String, String> body = new LinkedHashMap<String, String>();
            body.put("payCardNo", cardNo);
            body.put("payBankAccNo", "");
            body.put("payPass", payPass);
            body.put("payWay", "0");
            body.put("payType", "1");
            body.put("track2", "");
            body.put("track3", "");
            body.put("toFlag", "");
            body.put("orderNo", orderNo);
            body.put("amount", amount);
            body.put("tradeDate", tradeDate);
            body.put("recCardNo", recCardNo);
            body.put("recAccName", "yishua");
            body.put("mobNo", mobNo);
            body.put("summary", "");
            // header and dataBody are nested under a payTo root, and the resulting XML is passed
            // as the single SOAP argument arg0.
            LinkedHashMap request = new LinkedHashMap<>();
            request.put("header", header);
            request.put("dataBody", body);
            HashMap params = XmlBuilder.newMap("arg0", XmlBuilder.buildNestedXml("payTo", request));
            // The call blocks until the reply string returns, and that reply replaces payResponse.
            activity.payResponse = new SoapClient()
                    .call("payTo", params, ServiceType.BANK, NetworkType.WAN);
        }
    }
    
    /**
     * Builds an account query for cardNo and passes it to AccountQuery.queryAccount, with a
     * VcnAccountInfoHandler bound to this activity to receive the result. Pwd is sent empty, and
     * QryAccId repeats the card number. userInfo must be non-null and have a password, because its
     * bytes are read first.
     */
    protected final void queryBalance(String cardNo) {
        String reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
        String termNo = AppConfig.refundId;
        // In debug mode the terminal number is merchantNo instead of refundId.
        if (AppConfig2.isDebugMode) {
            termNo = AppConfig.merchantNo;
        }
        String k = AppConfig.merchantKey;
        
        byte b2[] = (userInfo.getPassword()).getBytes();
        byte key[] = HexUtils.fromHex(k);
        byte passw[] = DesUtils.encryptDes(b2, key);
        
        String password = "";
        for (int s1 = 0, len = passw.length; s1 < len; s1++)
            password += Md5.byteToHex(passw[s1]);
        
        String packId = String.valueOf(System.currentTimeMillis());
        StringBuffer sb = new StringBuffer();
        
        // As in submitPayment, this XML exists only to compute the Mac. Its elements must match
        // the items map in order and value.
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<AccQueryEx>");
        sb.append("<PackId>" + packId + "</PackId>");
        sb.append("<AcctId>" + cardNo + "</AcctId>");
        sb.append("<AccType>" + "01" + "</AccType>");
        sb.append("<QryAccId>" + cardNo + "</QryAccId>");
        sb.append("<Pwd>" + "" + "</Pwd>");
        sb.append("<TermNo>" + termNo + "</TermNo>");
        sb.append("<ReqTime>" + reqTime + "</ReqTime>");
        sb.append("</AccQueryEx>");
        
        // Mac = MD5 over the XML text plus merchantKey in UTF-8. It is put into the map last, so
        // it is not part of its own input.
        String s3 = Md5.md5(sb.toString() + k, "UTF-8");
        LinkedHashMap<String, String> items = new LinkedHashMap<String, String>();
        items.put("PackId", packId);
        items.put("AcctId", cardNo);
        items.put("AccType", "01");
        items.put("QryAccId", cardNo);
        items.put("Pwd", "");
        items.put("TermNo", termNo);
        items.put("ReqTime", reqTime);
        items.put("Mac", s3);

        String pairs = items.toString();
        String log = "--temp-" + pairs;
        DeviceUtil.logSilently();

        // hostActivity is assigned only in onCreate, so this method must run after onCreate.
        AccountQuery.queryAccount(hostActivity, items, new VcnAccountInfoHandler(this));
    }
    
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vcn_pay_layout);   
        
        // hostActivity is the same object as this. Code that receives the activity reads it, and
        // so does queryBalance.
        hostActivity = this;
        
        et_account = (EditText) findViewById(R.id.et_account);
        et_account.setOnFocusChangeListener(focusListener);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        balance = (EditText) findViewById(R.id.tv_balance);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(clickListener);
        
        // Unlike the two listeners, which are built during field initialisation, the result
        // handler is created here in onCreate.
        resultHandler = new VcnPaymentResultHandler(this);
        
        intent = getIntent();      
        extras = intent.getExtras();
        // With no extras or no Amount extra, the amount field stays editable and empty. With an
        // amount, the field is locked and shows the amount followed by the user's currency code,
        // but only for CNY, HKD or USD; any other currency leaves it without text.
        if (extras != null) {
            amount = extras.getString("Amount");
            if (amount != null) {
                balance.setEnabled(false);
                if ("CNY".equals(userInfo.getCurrency())) {
                    balance.setText(amount + " CNY");
                } else if ("HKD".equals(userInfo.getCurrency())) {
                    balance.setText(amount + " HKD");
                } else if ("USD".equals(userInfo.getCurrency())) {
                    balance.setText(amount + " USD");
                }
            }
        }
    }
    
  //退回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) closes the screen; the slide-right animation
        // is set between two finish calls on the same activity. Returning false in every case
        // reports the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            hostActivity.finish();
            this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            finish();
        }
        return false;
    }
}
