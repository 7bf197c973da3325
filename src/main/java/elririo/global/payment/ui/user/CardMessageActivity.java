/*
 * Shows virtual card details and lets the user move on to the spending-limit screen. onCreate
 * sends a VcnMListQuery request with the card number, terminal number, request time, app version
 * and channel. The request is signed with an MD5 of its XML plus the merchant key and passed to
 * AccountQuery together with a CardInfoHandler for the reply. checkPasswordState routes on the
 * cardholder state: it opens LimitMoneyActivity, or offers to set a missing password.
 */
package elririo.global.payment.ui.user;

import app.util.Md5;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.request.AccountQuery;
import elririo.global.payment.request.XmlBuilder;
import elririo.global.payment.ui.BaseActivity;
import app.util.DateUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CardMessageActivity extends BaseActivity {

	/**
	 * Assigned in onCreate; checkPasswordState uses activity.activity as its Context, so it must
	 * not run before onCreate.
	 */
	CardMessageActivity activity;
	TextView cardNoText;
	TextView userNameText;
	TextView timeText;
	TextView cvcText;
	TextView balanceText;
	TextView limitText;
	String pendingText = "";
	private Handler responseHandler;

	// 根据密码设置状态进入限额页面，或提示先设置密码
	static void checkPasswordState(CardMessageActivity activity) {
		String state = activity.userInfo.getCardholder();
		String message = null;
		if ("0".equals(state)) {
			Intent intent = new Intent();
			intent.setClass(activity.activity, LimitMoneyActivity.class);
			activity.startActivity(intent);
			activity.finish();
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		} else if ("1".equals(state)) {
			message = "尚未设置支付密码,现在去设置?";
		} else if ("2".equals(state)) {
			message = "尚未设置登录密码,现在去设置?";
		} else if ("3".equals(state)) {
			message = "尚未设置密码,现在去设置?";
		}
		if (message != null) {
			showTwoButtonDialog(activity.activity, message, "确定", "取消",
					new SetPasswordConfirmListener(activity, state), new SetPasswordCancelListener(activity));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_message);
		activity = this;

		cardNoText = (TextView) findViewById(R.id.tv_cardNo);
		userNameText = (TextView) findViewById(R.id.tv_userName);
		timeText = (TextView) findViewById(R.id.tv_time);
		cvcText = (TextView) findViewById(R.id.tv_cvc);
		balanceText = (TextView) findViewById(R.id.tv_balance);
		limitText = (TextView) findViewById(R.id.tv_limit);
		limitText.setOnClickListener(new CardMessageClickListener(this));
		balanceText.setOnClickListener(new CardMessageToVoucherListener(this));

		// Created before the query is sent, so it is ready to take the reply.
		responseHandler = new CardInfoHandler(this);

		String termNo;
		String macKey;
		String reqTime;
		String packId;
		String vcnCardNo;
		reqTime = DateUtils.formatNow("yyyyMMddHHmmss");
		// With no userInfo, no query is sent and the text views keep their layout text.
		if (userInfo != null) {
			termNo = AppConfig.merchantNo;
			macKey = AppConfig.merchantKey;
			vcnCardNo = userInfo.getCardNo();
			// The PackId is the current time in epoch milliseconds.
			packId = String.valueOf(System.currentTimeMillis());

			// LinkedHashMap keeps insertion order, so buildXml sees the fields in the order they
			// are put here.
			LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
			data.put("PackId", packId);
			data.put("PriUserNo", "");
			data.put("PriPasswd", "");
			data.put("VcnCardNo", vcnCardNo);
			data.put("VcnQueryPwd", "");
			data.put("VcnDealPwd", "");
			data.put("TermNo", termNo);
			data.put("ReqTime", reqTime);
			data.put("VcnVerifyCode", GlobalApplication.appVersion);
			data.put("VcnWaterNo", GlobalApplication.appChannel);
			String xml = XmlBuilder.buildXml("VcnMListQuery", data);
			// The Mac is the MD5 of the XML built without it plus the merchant key. It is added
			// only after hashing, so it is the last entry and is not covered by itself.
			String md5Value = xml + macKey;
			String md5 = Md5.md5(md5Value, "UTF-8");
			data.put("Mac", md5);
			AccountQuery.queryVcnMList(activity, data, responseHandler);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back reopens UserAccountActivity and finishes this screen, consuming nothing (it returns
		// false).
		if (((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0))) {
			Intent intent = new Intent();
			intent.setClass(activity, UserAccountActivity.class);
			startActivity(intent);
			activity.finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}
}
