/*
 * Shows a gift card that still needs activation and lets the user activate it by paying the card
 * amount through PayGatewayActivity. onCreate reads card number, amount and currency from the
 * intent and finishes at once if any is missing. It then picks the partner, key, terminal and
 * secret from the AppConfig arrays by currency. startPayment builds and signs the gateway query
 * string and starts the gateway for request 234567. On a paid result, onActivityResult starts
 * QueryThread, and ResultHandler, created in the constructor, parses responseData and shows the
 * outcome.
 */
package com.brividex.giftcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import elririo.global.payment.config.AppConfig;
import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.PayGatewayActivity;
import app.util.DateUtils;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.util.DigestUtil;
import elririo.global.payment.util.HashUtil;

/* 该类用来展示礼品卡查询结果，并通过充值完成卡片激活。 */

@SuppressWarnings("deprecation")
public class GiftCardQryResultActivity extends BaseActivity {

	Button activateButton;
	String giftCardAmount;
	Handler handler;
	String coinType;
	String macKey;
	String partnerId;
	String seqNo;
	String signKey;
	String terminalNo;
	String giftCardNo;

	TextView resultText;
	TextView resultHintText;
	String responseData = "";

	public GiftCardQryResultActivity() {
		handler = new ResultHandler(this);
	}

	/**
	 * CNY is sent as RMB and any other code is sent unchanged, so "USD" stays "USD".
	 */
	public final void startPayment() {
		String tempCode = "RMB";
		if (coinType.equalsIgnoreCase("CNY")) {
			tempCode = "RMB";
		}else{
			tempCode = coinType;
		}
		// This timestamp, precise to the second, serves as the order number and is kept in seqNo.
		String outTradeNo = DateUtils.formatNow("yyyyMMddHHmmss");

		// 商品摘要：Base64编码的卡号，用“*”号连接币种代码，再接“|”及APP版本信息，整体再做Base64编码
		String memo = HashUtil.base64Encode((new StringBuilder()).append(HashUtil.base64Encode(giftCardNo.getBytes())).append("*")
				.append(tempCode).append("|GiftCardActivation_Android_Ver").append(getAppVersion()).toString().getBytes());

		StringBuffer stringbuffer1 = new StringBuffer();
		// The signed string lists the parameters in alphabetical key order and ends with &key=
		// plus signKey. The lowercased SHA-256 of its GBK bytes becomes the sign.
		stringbuffer1.append("base64_memo=").append(memo).append("&busi_type=").append("06050").append("&currency_type=").append(tempCode).append("&notify_url=")
				.append(AppConfig.activateResultUrl).append("&out_trade_no=").append(outTradeNo).append("&partner=").append(partnerId)
				.append("&return_url=").append(AppConfig.payResultUrl).append("&store_oi_type=1&total_fee=").append(giftCardAmount);

		String mac = DigestUtil.sha256((new StringBuilder()).append(stringbuffer1).append("&key=").append(signKey).toString(), "GBK").toLowerCase();

		StringBuffer param = new StringBuffer(AppConfig.payUrl);
		StringBuffer param1 = new StringBuffer();
		// Same parameters as the signed string, still in alphabetical order, plus an empty pay_id
		// and the sign. pay_id and sign are not covered by the signature.
		param1.append("base64_memo=").append(memo).append("&busi_type=").append("06050").append("&currency_type=").append(tempCode).append("&notify_url=")
				.append(AppConfig.activateResultUrl).append("&out_trade_no=").append(outTradeNo).append("&partner=").append(partnerId)
				.append("&pay_id=").append("").append("&return_url=").append(AppConfig.payResultUrl).append("&sign=").append(mac)
				.append("&store_oi_type=1&total_fee=").append(giftCardAmount);
		param.append("?").append(param1.toString());

		seqNo = outTradeNo;

		Intent intent = new Intent(this, PayGatewayActivity.class);
		intent.putExtra("paygateway_param", param.toString());
		// onActivityResult matches on 234567 to pick up this result.
		startActivityForResult(intent, 234567);
	}

	public final void showMessage(String s) {
		showAlertInContext(this, s);
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		if (arg0 == 234567)
		{
			// Hides the loading shown by PaymentClickListener on every outcome before deciding
			// what to show.
			hideLoading();
			if (arg1 == RESULT_OK) { // 成功返回结果

				// Only a "paygateway_result" of "1" counts as paid. RESULT_OK with any other value
				// is still reported as a failure.
				if (arg2 != null && arg2.getStringExtra("paygateway_result").equals("1")) {
					showLoading();
					new QueryThread(this).start();
				}else{
					showAlertInContext(this, "充值失败!");
					DeviceUtil.logSilently();
				}

			}else{ // 取消支付返回结果
				showAlertInContext(this, "充值失败!");
			}
			return;
		}
	}

	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		setContentView(R.layout.gift_card_query_result);
		activateButton = (Button) findViewById(R.id.gift_card_btn_activate);

		Intent intent = getIntent();
		giftCardNo = intent.getStringExtra("giftCardNo");
		giftCardAmount = intent.getStringExtra("giftCardAmount");
		coinType = intent.getStringExtra("coinType");

		// Any missing extra ends the screen, because startPayment and the text below need all
		// three.
		if (TextUtils.isEmpty(giftCardNo) || TextUtils.isEmpty(giftCardAmount) || TextUtils.isEmpty(coinType)) {
			Toast.makeText(this, "参数不正确", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// Index 0 serves RMB and CNY, 1 serves USD, 2 serves HKD and 3 serves every other
		// currency, so "EUR" uses the fourth entry of each array.
		if (coinType.equals("RMB") || coinType.equals("CNY")) {
			partnerId = AppConfig.bankCodes[0];
			signKey = AppConfig.bankKeys[0];
			terminalNo = AppConfig.bankMerchantIds[0];
			macKey = AppConfig.bankSecrets[0];
		} else if (coinType.equals("USD")) {
			partnerId = AppConfig.bankCodes[1];
			signKey = AppConfig.bankKeys[1];
			terminalNo = AppConfig.bankMerchantIds[1];
			macKey = AppConfig.bankSecrets[1];
		} else if (coinType.equals("HKD")) {
			partnerId = AppConfig.bankCodes[2];
			signKey = AppConfig.bankKeys[2];
			terminalNo = AppConfig.bankMerchantIds[2];
			macKey = AppConfig.bankSecrets[2];
		} else {
			partnerId = AppConfig.bankCodes[3];
			signKey = AppConfig.bankKeys[3];
			terminalNo = AppConfig.bankMerchantIds[3];
			macKey = AppConfig.bankSecrets[3];
		}

		resultText = (TextView) findViewById(R.id.show_gift_card_qry_result_1);
		resultHintText = (TextView) findViewById(R.id.show_gift_card_qry_result_2);

		// Html.fromHtml applies the font colours and the bold card number in these strings.
		resultText.setText(Html.fromHtml((new StringBuilder()).append("<font color=#7B7B7B>").append("您的激活码").append("<strong>").append(giftCardNo)
				.append("</strong> 对应的全球付账户还没有激活！").append("</font>").toString()));
		resultHintText.setText(Html.fromHtml((new StringBuilder()).append("<font color=#7B7B7B>").append("如果要激活，请给您的全球付进行充值，充值激活金额为 ").append("</font>")
				.append("<strong>").append("<font color=#A11E00>").append(giftCardAmount).append("</font>").append("<font color=#098A49>")
				.append(coinType).append("</font>").append("</strong>").append("<font color=#7B7B7B> ").append("。")
				.append("</font>").toString()));

		activateButton.setOnClickListener(new PaymentClickListener(this));
	}

}
