/*
 * Collects the payment password for a QQ coin charge and sends the charge. onCreate takes the QQ
 * number, card, price and amount details from the Intent extras, and the confirm button is handled
 * by ConfirmClickListener. sendDirectCharge builds a signed directCharge request with an encrypted
 * password and saves the order details to SharedPreferences. It then calls SoapClient
 * synchronously and keeps the raw reply in response, for QQPayConfirmHandler and the listener to
 * use. The method needs qqNum, cardId, priceId and passKey to be set beforehand.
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
import app.util.DateUtils;
import elririo.global.payment.request.XmlBuilder;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

public class QQPayConfirmCodeActivity extends BaseActivity {

	EditPasswd passwordInput;
	private Button confirmButton;
	SoapClient requester;
	String storeNo;
	String terminalNo;
	String acctId;
	String requestTime;
	String accountNo;
	String payAmount;
	String amount;
	String salePrice;
	String settPrice;
	String chargeCount;
	String payType;
	String operator;
	String passKey;
	String signKey;
	String qqNum;
	String phoneNum;
	String priceId;
	String cardId;
	String response = "";
	Intent intent;
	Handler handler;
	Bundle extras;
	public View.OnClickListener confirmClickListener = new ConfirmClickListener(
			this);

	/**
	 * Fills the credentials from AppConfig and the account fields from userInfo, so userInfo must
	 * be loaded. acctId must have at least six characters, or substring throws.
	 */
	static void sendDirectCharge(QQPayConfirmCodeActivity activity) {
		activity.requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
		activity.signKey = AppConfig.walletKey;
		activity.terminalNo = AppConfig.walletId;
		activity.storeNo = AppConfig.channelCode;
		activity.phoneNum = activity.userInfo.getPhoneNum();
		activity.acctId = activity.userInfo.getAcctId();
		activity.accountNo = activity.userInfo.getCardNo();
		// The order number is the last six characters of acctId followed by a random number seeded
		// from the clock. For example, acctId "1234567890" and a random value 12345 give
		// "56789012345".
		int abs = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		String orderNo;
		if (activity.accountNo.length() <= 10) {
			orderNo = new StringBuilder(String.valueOf(activity.acctId.substring(activity.acctId.length() - 6)))
					.append(String.valueOf(abs)).toString();
		} else {
			orderNo = new StringBuilder(String.valueOf(activity.acctId.substring(activity.acctId.length() - 6)))
					.append(String.valueOf(abs)).toString();
		}
		// A single charge, with pay type "00". Both values are part of the signature, so they must
		// match the request fields.
		activity.chargeCount = "1";
		activity.payType = "00";
		activity.operator = activity.userInfo.getOperator();
		// The signature covers storeNo, terminalNo, qqNum, two empty strings standing for server
		// and area, orderNo, cardId, priceId, chargeCount, payType, requestTime and signKey, in
		// that order.
		String sign = Md5.md5Hex(new StringBuilder(String.valueOf(activity.storeNo)).append(activity.terminalNo)
				.append(activity.qqNum).append("").append("").append(orderNo).append(activity.cardId)
				.append(activity.priceId).append(activity.chargeCount).append(activity.payType)
				.append(activity.requestTime).append(activity.signKey).toString());
		LinkedHashMap<String, String> requestParams = new LinkedHashMap<String, String>();
		requestParams.put("storeNo", activity.storeNo);
		requestParams.put("terminalNo", activity.terminalNo);
		requestParams.put("account", activity.qqNum);
		requestParams.put("server", "");
		requestParams.put("area", "");
		requestParams.put("orderNo", orderNo);
		requestParams.put("cardId", activity.cardId);
		requestParams.put("priceId", activity.priceId);
		requestParams.put("operator", activity.operator);
		requestParams.put("chargeCount", activity.chargeCount);
		requestParams.put("payType", activity.payType);
		requestParams.put("requestTime", activity.requestTime);
		requestParams.put("sign", sign);
		// 密码摘要经加密后转为十六进制字符串
		byte[] encrypted = DesUtils.encryptDes(Md5.digest(activity.passKey),
				HexUtils.fromHex(activity.signKey));
		int length = encrypted.length;
		String payPassword = "";
		for (int i = 0; i < length; i++) {
			payPassword = new StringBuilder(String.valueOf(payPassword)).append(Md5.byteToHex(encrypted[i])).toString();
		}
		requestParams.put("acctId", activity.userInfo.getAcctId());
		requestParams.put("payPassWord", payPassword);
		requestParams.put("checkType", "01");
		String savedPhoneNum = activity.phoneNum;
		String savedPayAmount = activity.payAmount;
		String savedPayTime = activity.requestTime;
		// The order number, phone number, amount and time are written before the request is sent,
		// so they are stored even if the call fails. commit writes them synchronously, and the key
		// "StroeSerNum" must be read back with exactly that spelling.
		SharedPreferences.Editor editor = activity.getSharedPreferences("QQPayInfo", 0).edit();
		editor.putString("StroeSerNum", orderNo);
		editor.putString("PhoneNum", savedPhoneNum);
		editor.putString("PayAmount", savedPayAmount);
		editor.putString("PayTime", savedPayTime);
		editor.commit();
		HashMap<String, String> resultParams = XmlBuilder.newMap("requestXml",
				XmlBuilder.buildXml("directCharge", requestParams));
		activity.requester = new SoapClient();
		// SoapClient.request returns the reply directly, so the caller waits for the whole
		// exchange. The reply is kept in response for later handling.
		activity.response = activity.requester.request("directCharge", resultParams, ServiceType.IPHONE,
				NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These are static flags on EditPasswd, so they apply to every password field, not just
		// this screen's.
		EditPasswd.keyboardEnabled = false;
		EditPasswd.clearEnabled = true;
		setContentView(R.layout.funds_confids_password);
		// 从Intent获取Extras传递的值
		intent = getIntent();
		extras = intent.getExtras();
		// The extras use the keys "cardID" and "priceID", spelled differently from the fields.
		// Without extras these fields stay null and are signed as "null".
		if (extras != null) {
			salePrice = extras.getString("salePrice");
			qqNum = extras.getString("qqNum");
			cardId = extras.getString("cardID");
			priceId = extras.getString("priceID");
			amount = extras.getString("amount");
			settPrice = extras.getString("settPrice");
		}
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		passwordInput = (EditPasswd) findViewById(R.id.et_password);
		confirmButton.setOnClickListener(confirmClickListener);
		handler = new QQPayConfirmHandler(this);
	}

	/**
	 * 监听按钮和虚拟键盘的回退事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press leaves the screen, sliding right; the method returns false in
		// every case.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}
}
