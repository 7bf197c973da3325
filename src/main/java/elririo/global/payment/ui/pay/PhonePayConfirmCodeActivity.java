/*
 * Confirmation screen for a phone top-up that reads the order from the launching intent and offers
 * two network calls. One signs and submits the deposit with a DES-encrypted pay password; the
 * other sends a custom SMS. Both leave the server reply in the shared `result` field. The click
 * listener and the `PayResultHandler` are built with this activity. `onCreate` must fill
 * `phoneNum`, `payMoney` and `sendContent`, and `password` must be set, before either call runs.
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
import elririo.global.payment.model.PaymentHeaderRecord;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.request.XmlBuilder;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Random;

public class PhonePayConfirmCodeActivity extends BaseActivity {
	private Button confirmButton;

	EditPasswd passwordField;

	Intent intent;

	Bundle extras;

	/**
	 * Order data copied from the intent extras, plus request values that each call overwrites.
	 */
	String signSeed, storeNo, sendContent, terminalNo, amount, phoneNum,
			payMoney, salePrice, key, requestTime, password, mobileNum,
			settPrice;

	Handler handler;

	String result = "";

	SoapClient requester;

	PaymentHeaderRecord model;

	public View.OnClickListener confirmListener = new ConfirmCodeClickListener2(
			this);

	// Signs the recharge, encrypts the pay password and submits the air deposit request
	void submitAirDeposit() {
		// Shortens a trailing ".00" in the amount, so "50.00" is sent as "50.0"; a null
		// `payMoney`, from missing extras, throws here.
		String payAmount = payMoney.replace(".00", ".0");
		// `requestTime` is the readable timestamp saved to preferences, while `time` (epoch
		// milliseconds) is what is signed and sent.
		requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String time = String.valueOf(new Date().getTime());
		terminalNo = AppConfig.walletId;
		key = AppConfig.walletKey;
		mobileNum = phoneNum;
		userInfo.getAcctId();
		int random = Math.abs(new Random(System.currentTimeMillis()).nextInt());
		// Drops the first digit of the phone number and appends the random number, so
		// "13800138000" with 42 gives "380013800042"; an empty or null `phoneNum` throws.
		String storeSeq = phoneNum.substring(1, phoneNum.length()) + random;
		// The digest covers the fields in this exact order, with an empty area code between amount
		// and `storeSeq`; reordering changes the signature.
		String sign = Md5.md5Hex(terminalNo + key + mobileNum + payAmount
				+ "" + storeSeq + time + key);

		// `LinkedHashMap` keeps insertion order, so `XmlBuilder` receives the fields in the order
		// they are put.
		LinkedHashMap<String, String> reqdata = new LinkedHashMap<String, String>();
		reqdata.put("terminalNo", terminalNo);
		reqdata.put("password", key);
		reqdata.put("mobileNum", mobileNum);
		reqdata.put("amount", payAmount);
		reqdata.put("areaCode", "");
		reqdata.put("requestTime", time);
		reqdata.put("sign", sign);
		reqdata.put("storeSeq", storeSeq);

		// The MD5 digest of the password is DES-encrypted with the hex-decoded wallet key, then
		// hex-encoded byte by byte below.
		byte[] encrypted = DesUtils.encryptDes(Md5.digest(password),
				HexUtils.fromHex(key));
		int length = encrypted.length;
		String payPassWord = "";
		for (int i = 0; i < length; i++) {
			payPassWord = payPassWord + Md5.byteToHex(encrypted[i]);
		}
		reqdata.put("acctId", userInfo.getUserNo());
		reqdata.put("userNo", userInfo.getUserNo());
		reqdata.put("payPassWord", payPassWord);
		reqdata.put("checkType", "01");

		// Mode 0 is private; `commit` writes synchronously, so the order details are stored before
		// the network call starts.
		SharedPreferences.Editor editor = getSharedPreferences("PhonePayInfo", 0).edit();
		editor.putString("StroeSerNum", storeSeq);
		editor.putString("PhoneNum", mobileNum);
		editor.putString("PayAmount", payAmount);
		editor.putString("PayTime", requestTime);
		editor.commit();

		String xml = XmlBuilder.buildXml("terminalAirDepositNew", reqdata);
		LinkedHashMap<String, String> request = new LinkedHashMap<String, String>();
		request.put("requestXml", xml);
		requester = new SoapClient();
		result = requester.call("terminalAirDeposit", request,
				ServiceType.IPHONE, NetworkType.WAN);
	}

	/**
	 * Signs terminal, store, mobile and time with the SMS key and builds the XML by hand; only the
	 * message content is escaped.
	 */
	void sendSms() {
		terminalNo = AppConfig.smsTerminalNo;
		storeNo = AppConfig.smsStoreNo;
		signSeed = AppConfig.SMS_KEY;
		mobileNum = phoneNum;
		requestTime = DateUtils.formatNow("yyyyMMddHHmmss");
		String content = sendContent;
		String sign = Md5.md5Hex(terminalNo + storeNo + mobileNum
				+ requestTime + signSeed);
		HashMap<String, String> request = XmlBuilder.newMap("requestXml",
				new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
						.append("<sendCustomSmsReq>")
						.append("<terminalNo>" + terminalNo + "</terminalNo>")
						.append("<storeNo>" + storeNo + "</storeNo>")
						.append("<mobile>" + mobileNum + "</mobile>")
						.append("<sign>" + sign + "</sign>")
						.append("<requestTime>" + requestTime + "</requestTime>")
						.append("<sendSmsRequest>")
						.append("<smsType>" + "B006" + "</smsType>")
						.append("<sendType>" + "0" + "</sendType>")
						.append("<pField1>" + XmlBuilder.escape(content) + "</pField1>")
						.append("</sendSmsRequest>")
						.append("</sendCustomSmsReq>")
						.toString());
		result = new SoapClient().call("sendCustomSms", request,
				ServiceType.IPHONE, NetworkType.WAN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// These are static flags, so they affect every `EditPasswd` and are set before the layout
		// is inflated.
		EditPasswd.keyboardEnabled = false;
		EditPasswd.clearEnabled = true;
		setContentView(R.layout.funds_confids_password);
		intent = this.getIntent();
		extras = intent.getExtras();
		// Without extras every order field stays null.
		if (extras != null) {
			salePrice = extras.getString("salePrice");
			payMoney = extras.getString("payMoney");
			phoneNum = extras.getString("phoneNum");
			settPrice = extras.getString("settPrice");
			amount = extras.getString("amount");
			sendContent = extras.getString("SmsContent");


		}

		confirmButton = (Button) findViewById(R.id.btn_confirm);
		passwordField = (EditPasswd) findViewById(R.id.et_password);
		confirmButton.setOnClickListener(confirmListener);
		handler = new PayResultHandler(PhonePayConfirmCodeActivity.this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back press finishes with the slide-out animation; returning false lets
		// the key event pass on.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 结束Activity&从栈中移除该Activity
			PhonePayConfirmCodeActivity.this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return false;
	}
}
