/*
 * Changes the card's single-transaction spending limit. onCreate shows the current limit, with
 * "无限额" when it is "0.00", and hides the password row when a password arrives in the extras.
 * submitLimit turns the password into a DES-encrypted hex string and signs a hand-built VcnModInfo
 * XML with MD5. It then rebuilds the same fields as a map and sends them through SoapClient,
 * storing the reply in requestResult. submitLimit reads the password and limitAmount fields, so
 * both must be set before it runs.
 */
package elririo.global.payment.ui.user;

import app.util.Md5;
import app.util.DesUtils;
import app.util.HexUtils;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.widget.keybroad.EditPasswd;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;
import elririo.global.payment.soap.NetworkType;
import elririo.global.payment.soap.ServiceType;
import elririo.global.payment.soap.SoapClient;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class LimitMoneyActivity extends BaseActivity {

	LimitMoneyActivity activity;

	EditPasswd passwordInput;
	EditText amountEdit;
	private Button submitButton;
	private LinearLayout passwordLayout;
	private TextView limitText;
	
	String limitAmount;
	String requestResult;
	Handler handler;
	String packId;
	String termNo;
	String reqTime;
	String macKey;
	String password;
	private String amountValue;
	/**
	 * Starts true and keeps its last value between calls of isIntegerAmount.
	 */
	private boolean amountValid = true;

	// 组装并提交单笔消费限额修改请求
	static void submitLimit(LimitMoneyActivity activity) {
		activity.packId = String.valueOf(System.currentTimeMillis());
		activity.macKey = AppConfig.merchantKey;
		String cardNo = activity.userInfo.getCardNo();
		String encryptedPassword = "";
		// The MD5 digest of the password is DES-encrypted with the hex-decoded merchant key. Each
		// result byte is then appended as hex, so eight encrypted bytes give a 16-character
		// string.
		byte[] encrypted = DesUtils.encryptDes(Md5.digest(activity.password),
				HexUtils.fromHex(activity.macKey));
		for (int i = 0; i < encrypted.length; i++) {
			encryptedPassword = encryptedPassword + Md5.byteToHex(encrypted[i]);
		}
		String mobileNo = activity.userInfo.getPhoneNum();
		String limit = activity.limitAmount;
		// Empty input and any value parsing to zero, such as "00", are sent as "0". A value with a
		// dot, such as "12.5", or one beyond int range makes parseInt throw.
		if (TextUtils.isEmpty(activity.limitAmount) || Integer.parseInt(activity.limitAmount) == 0) {
			limit = "0";
		}
		activity.termNo = AppConfig.merchantNo;
		activity.reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		// The Mac is computed over this hand-built string, while the body sent is built from the
		// map below. Both list the same fields with the same values in the same order, so a field
		// change must be made in both places.
		String xml = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("<VcnModInfo>")
				.append("<PackId>" + activity.packId + "</PackId>")
				.append("<PriUserNo>" + "" + "</PriUserNo>")
				.append("<PriPasswd>" + "" + "</PriPasswd>")
				.append("<VcnCardNo>" + cardNo + "</VcnCardNo>")
				.append("<VcnPasswd>" + encryptedPassword + "</VcnPasswd>")
				.append("<MobNo>" + mobileNo + "</MobNo>")
				.append("<Email>" + "[]" + "</Email>")
				.append("<SingleConLimit>" + limit + "</SingleConLimit>")
				.append("<UserName>" + "[]" + "</UserName>")
				.append("<EngUserName>" + "[]" + "</EngUserName>")
				.append("<PayPasswd>" + "" + "</PayPasswd>")
				.append("<LayoutId>" + "[]" + "</LayoutId>")
				.append("<GivenFlag>" + "[]" + "</GivenFlag>")
				.append("<TermNo>" + activity.termNo + "</TermNo>")
				.append("<ReqTime>" + activity.reqTime + "</ReqTime>")
				.append("</VcnModInfo>").toString();
		String mac = Md5.md5(xml + activity.macKey, "UTF-8");
		LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
		data.put("PackId", activity.packId);
		data.put("PriUserNo", "");
		data.put("PriPasswd", "");
		data.put("VcnCardNo", cardNo);
		data.put("VcnPasswd", encryptedPassword);
		data.put("MobNo", mobileNo);
		data.put("Email", "[]");
		data.put("SingleConLimit", limit);
		data.put("UserName", "[]");
		data.put("EngUserName", "[]");
		data.put("PayPasswd", "");
		data.put("LayoutId", "[]");
		data.put("GivenFlag", "[]");
		data.put("TermNo", activity.termNo);
		data.put("ReqTime", activity.reqTime);
		data.put("Mac", mac);
		// The signed VcnModInfo XML travels as the single "data" parameter of the vcnModInfo call.
		HashMap params = XmlBuilder.newMap("data", XmlBuilder.buildXml("VcnModInfo", data));
		activity.requestResult = new SoapClient()
				.call("vcnModInfo", params, ServiceType.UPMS, NetworkType.WAN);
	}

	/**
	 * Returns false as soon as a '.' is found, so "12.5" gives false at index 2 and "150" gives
	 * true. For empty text the loop never runs, so the previous amountValid is returned (true
	 * before any call).
	 */
	public final boolean isIntegerAmount() {
		amountValue = amountEdit.getText().toString();
		for (int i = 0; i < amountValue.length(); i++) {
			if ('.' == amountValue.charAt(i)) {
				amountValid = false;
				break;
			} else {
				amountValid = true;
			}
		}
		return amountValid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化键盘参数
		EditPasswd.keyboardEnabled = true;
		EditPasswd.clearEnabled = true;
		setContentView(R.layout.limit_money);
		activity = this;

		passwordInput = (EditPasswd) findViewById(R.id.et_cardPasswrod);
		amountEdit = (EditText) findViewById(R.id.et_amount);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		passwordLayout = (LinearLayout) findViewById(R.id.ly_password);
		limitText = (TextView) findViewById(R.id.tv_limit_money);
		submitButton.setOnClickListener(submitListener);
		
		// Only the exact string "0.00" means no limit. For other values, currencies outside CNY,
		// HKD and USD leave the text unchanged.
		if("0.00".equals(AppConfig2.singleLimit)){
			limitText.setText("无限额");
		}else{
			if ("CNY".equals(userInfo.getCurrency())) {
				limitText.setText(AppConfig2.singleLimit
						+ " CNY");
			} else if ("HKD".equals(userInfo.getCurrency())) {
				limitText.setText(AppConfig2.singleLimit
						+ " HKD");
			} else if ("USD".equals(userInfo.getCurrency())) {
				limitText.setText(AppConfig2.singleLimit
						+ " USD");
			}
		}

		// Created in onCreate, so it exists before any submission.
		handler = new LimitMoneyResultHandler(this);
		
		Bundle data = getIntent().getExtras();
		if (data != null) {
			// A non-empty password extra hides the password row; submitLimit then encrypts this
			// password.
			password = data.getString("password");
			if (password != null && !password.equals("")) {
				passwordLayout.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0))) {
			// Back shows the dialog, reopens CardMessageActivity and finishes this screen.
			showDialog(activity);
			Intent intent = new Intent();
			intent.setClass(activity, CardMessageActivity.class);
			startActivity(intent);

			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}

	private View.OnClickListener submitListener = new LimitMoneySubmitListener(this);

}
