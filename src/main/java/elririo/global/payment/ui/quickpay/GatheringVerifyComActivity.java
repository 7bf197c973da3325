/*
 * Shows the receipt for a finished transfer or top-up. onCreate reads the transaction extras from
 * the launching intent, fills the labels, picks a status text and shows the cached signature. The
 * back key and the static returnToAccount helper both lead to returnToUserAccount, which opens
 * UserAccountActivity and finishes this screen.
 */
package elririo.global.payment.ui.quickpay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.user.UserAccountActivity;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.view.SignatureView;

public class GatheringVerifyComActivity extends BaseActivity {

	/**
	 * Set to this in onCreate, and returnToUserAccount uses it as the Intent context and to
	 * finish, so returning needs onCreate to have run.
	 */
	public GatheringVerifyComActivity activity;
	private Intent intent;
	private Bundle extras;
	private int posType = 0;
	private String tranAccount, cardNo, tradeDate, orderNo, amount, respCode;
	private TextView cardAccountText, termNoText, cardNoText, tradeTimeText, tradeAmountText, orderNoText,
			respCodeText;
	private ImageView signImage;
	private Button submitButton, signButton;
	private LinearLayout amountLayout, phoneLayout, respCodeLayout;
	private Bitmap signBitmap;
	/**
	 * Built at field initialization, before onCreate, and attached only to the submit button.
	 */
	private View.OnClickListener clickListener = new VerifyClickListener(this);

	/**
	 * Logs through DeviceUtil, starts UserAccountActivity and finishes this screen. The transition
	 * is overridden after finish so the exit slides right.
	 */
	private void returnToUserAccount() {
		DeviceUtil.logSilently();
		intent = new Intent();
		intent.setClass(activity, UserAccountActivity.class);
		this.startActivity(intent);
		activity.finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	// Lets the click listener reach the private return method.
	static void returnToAccount(GatheringVerifyComActivity activity) {
		activity.returnToUserAccount();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gathering_verity_layout);
		activity = this;
		cardAccountText = (TextView) findViewById(R.id.tv_cardAcount);
		termNoText = (TextView) findViewById(R.id.tv_termNo);
		cardNoText = (TextView) findViewById(R.id.tv_cardNo);
		tradeTimeText = (TextView) findViewById(R.id.tv_tradeTime);
		signImage = (ImageView) findViewById(R.id.iv_sign);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		signButton = (Button) findViewById(R.id.btnSign);
		amountLayout = (LinearLayout) findViewById(R.id.ly_amount);
		phoneLayout = (LinearLayout) findViewById(R.id.ly_phone);
		respCodeLayout = (LinearLayout) findViewById(R.id.ly_respCode);
		tradeAmountText = (TextView) findViewById(R.id.tv_tradeAmount);
		orderNoText = (TextView) findViewById(R.id.tv_orderNo);
		respCodeText = (TextView) findViewById(R.id.tv_respCode);
		submitButton.setOnClickListener(clickListener);
		intent = getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			tranAccount = extras.getString("TranAccount");
			cardNo = extras.getString("CardNo");
			tradeDate = extras.getString("TradeDate");
			orderNo = extras.getString("OrderNo");
			amount = extras.getString("Amount");
			posType = extras.getInt("PosType");
			respCode = extras.getString("RespCode");
			// posType 50 always shows transfer success. Otherwise respCode "0" or "-1" shows
			// top-up success and any other code shows failure; for example, "05" fails.
			if (posType == 50) {
				respCodeText.setText("转账成功");
			} else {
				if (respCode.equals("0") || respCode.equals("-1")) {
					respCodeText.setText("充值成功");
				} else {
					respCodeText.setText("充值失败");
				}
			}
			phoneLayout.setVisibility(View.GONE);
			amountLayout.setVisibility(View.VISIBLE);
			cardAccountText.setText(tranAccount);
			termNoText.setText(AppConfig.merchantNo);
			cardNoText.setText(cardNo);
			tradeTimeText.setText(tradeDate);
			orderNoText.setText(orderNo);
			// A suffix is added only for CNY, HKD or USD from CardSession; for example, "100.00"
			// with HKD shows "100.00 HKD". Any other currency leaves the amount text unset.
			if ("CNY".equals(CardSession.getCurrency())) {
				tradeAmountText.setText(amount + " CNY");
			} else if ("HKD".equals(CardSession.getCurrency())) {
				tradeAmountText.setText(amount + " HKD");
			} else if ("USD".equals(CardSession.getCurrency())) {
				tradeAmountText.setText(amount + " USD");
			}
			submitButton.setVisibility(View.VISIBLE);
			respCodeLayout.setVisibility(View.VISIBLE);
			signButton.setVisibility(View.GONE);
			// Reads the bitmap cached under the key "signature"; when none is cached the image
			// view keeps its layout content.
			signBitmap = SignatureView.getCachedBitmap("signature");
			if (signBitmap != null) {
				signImage.setImageBitmap(signBitmap);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only a back press with repeat count zero is handled; repeats and other keys return
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.returnToUserAccount();
			handled = true;
		}
		return handled;
	}
}
