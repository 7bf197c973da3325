/*
 * Takes the game-charge details handed over by the verify screen and turns them into one signed
 * "directCharge" request carrying the encrypted pay password. onCreate must run first: it copies
 * the extras into fields and wires the confirm button to ConfirmCodeClickListener. directCharge
 * then reads those fields plus userInfo and AppConfig, and saves an order summary to the
 * "GamePayInfo" preferences before calling SoapClient. The raw reply is left in result for the
 * caller to read.
 */
package elririo.global.payment.ui.pay;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.pay.response.DirectCharge;
import app.util.DateUtils;
import elririo.global.payment.request.XmlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

public class GamePayConfirmCodeActivity extends BaseActivity {
    private Button confirmButton;

    EditPasswd passwordField;

    Intent intent;

    Bundle extras;

    String priceId, salePrice, account, areaName, serverName, statPrice, cardId,
            operator;

    String oldAccount;

    String amount;

    String gameName;

    String settPrice;

    String payType, chargeCount, orderNo, password, terminalNo, key,
            requestTime, storeNo;

    DirectCharge request;

    Handler handler;

    String result = "";

    public View.OnClickListener confirmListener = new ConfirmCodeClickListener(
            this);

    // Signs the order, encrypts the pay password and submits the direct charge request
    void directCharge() {
        terminalNo = AppConfig.walletId;
        key = AppConfig.walletKey;
        storeNo = AppConfig.channelCode;
        requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
        payType = "00";
        chargeCount = "1";
        // Seeded with the current time; the absolute value keeps a minus sign out of the order
        // number in ordinary cases.
        int random = Math.abs(new Random(System.currentTimeMillis()).nextInt());
        // Both branches build the same value, so the order number does not depend on account
        // length. account must still be non-null, because its length is read.
        if (account.length() < 11) {
            // The order number is the last six characters of the account id followed by the random
            // digits. For example, acctId "1234567890" with random 4821 gives "5678904821". The
            // substring throws if the account id is shorter than six characters.
            orderNo = userInfo.getAcctId().substring(userInfo.getAcctId().length() - 6)
                    + random;
        } else {
            orderNo = userInfo.getAcctId().substring(userInfo.getAcctId().length() - 6)
                    + random;
        }
        operator = userInfo.getOperator();
        // The signature is the lowercase MD5 of the GBK bytes of these fields joined in this exact
        // order and ending with the wallet key. Reordering them or changing the charset changes
        // the digest. operator, acctId, payPassWord and checkType are not covered by it.
        String sign = Md5.md5(storeNo + terminalNo + oldAccount
                + serverName + areaName + orderNo + cardId + priceId + chargeCount
                + payType + requestTime + key, "GBK").toLowerCase();

        // Mode 0 is private. commit writes synchronously, so the order number, account, amount and
        // time are stored before the network call, even if that call then fails.
        SharedPreferences.Editor editor = getSharedPreferences("GamePayInfo", 0).edit();
        editor.putString("OrderNo", orderNo);
        editor.putString("Account", oldAccount);
        editor.putString("PayAmount", statPrice);
        editor.putString("PayTime", requestTime);
        editor.commit();

        // LinkedHashMap keeps insertion order, so the fields reach buildXml in the order they are
        // put here.
        LinkedHashMap<String, String> reqdata = new LinkedHashMap<String, String>();
        reqdata.put("storeNo", storeNo);
        reqdata.put("terminalNo", terminalNo);
        reqdata.put("account", oldAccount);
        reqdata.put("server", serverName);
        reqdata.put("area", areaName);
        reqdata.put("orderNo", orderNo);
        reqdata.put("cardId", cardId);
        reqdata.put("priceId", priceId);
        reqdata.put("operator", operator);
        reqdata.put("chargeCount", chargeCount);
        reqdata.put("payType", payType);
        reqdata.put("requestTime", requestTime);
        reqdata.put("sign", sign);

        // The pay password is never sent as typed. Its MD5 digest is DES-encrypted under the
        // hex-decoded wallet key, and each resulting byte is then appended as hex.
        byte[] encrypted = DesUtils.encryptDes(Md5.digest(password),
                HexUtils.fromHex(key));
        String payPassWord = "";
        int length = encrypted.length;
        for (int i = 0; i < length; i++) {
            payPassWord = payPassWord + Md5.byteToHex(encrypted[i]);
        }
        // These three fields are added after the signature was computed, so they travel outside
        // it.
        reqdata.put("acctId", userInfo.getAcctId());
        reqdata.put("payPassWord", payPassWord);
        reqdata.put("checkType", "01");

        HashMap<String, String> requestMap = XmlBuilder.newMap("requestXml",
                XmlBuilder.buildXml("directCharge", reqdata));
        // The service reply string is stored in result, which starts as "" until a call returns.
        result = new SoapClient().call("directCharge", requestMap,
                ServiceType.IPHONE, NetworkType.WAN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These are static flags on EditPasswd, so they affect every instance. They are set before
        // the layout is inflated.
        EditPasswd.keyboardEnabled = false;
        EditPasswd.clearEnabled = true;
        setContentView(R.layout.funds_confids_password);
        intent = this.getIntent();
        extras = intent.getExtras();
        // Without extras every detail field stays null, and directCharge would then fail on
        // account.length().
        if (extras != null) {
            salePrice = extras.getString("salePrice");
            serverName = extras.getString("serverName");
            account = extras.getString("account");
            areaName = extras.getString("areaName");
            cardId = extras.getString("cardId");
            priceId = extras.getString("priceId");
            statPrice = extras.getString("statPrice");
            amount = extras.getString("amount");
            gameName = extras.getString("gameName");
            settPrice = extras.getString("settPrice");
            oldAccount = extras.getString("oldAccount");
            operator = extras.getString("operator");
        }
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        passwordField = (EditPasswd) findViewById(R.id.et_password);
        confirmButton.setOnClickListener(confirmListener);
        // The handler is built last, once all fields and views exist.
        handler = new GamePayConfirmHandler(GamePayConfirmCodeActivity.this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes this screen with a right-slide animation. The method returns false for every
        // key, so the event is always reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 结束Activity&从栈中移除该Activity
            GamePayConfirmCodeActivity.this.finish();
            overridePendingTransition(R.anim.push_right_in,
                    R.anim.push_right_out);
        }
        return false;
    }
}
