/*
 * Shows the card number, bank and amount passed in the starting intent for confirmation, and
 * offers three payment-method rows. onCreate reads the CardNo, Amount and BankName extras and
 * masks the card number. Tapping the rl_yishua row starts GatheringPosActivity with the amount,
 * the card number and fixed trade fields.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.quickpay.GatheringPosActivity;
import elririo.global.payment.util.DeviceUtil;

public class CreditCardVerifyActivity extends BaseActivity implements
		View.OnClickListener {

	public CreditCardVerifyActivity activity;

	private RelativeLayout baixingLayout;

	// 易刷
	private RelativeLayout yishuaLayout;

	private RelativeLayout myBarLayout;

	private String tranAccount;

	// 支付金额
	private String amount;

	// 卡号
	private String cardNo;

	// 银行名称
	private String bankName;

	// 卡号
	private TextView cardNoView;

	// 总价
	private TextView amountView;
	private TextView bankNameView;

	private Intent intent;
	private Bundle bundle;

	@Override
	public void onClick(View v) {
		// Only rl_yishua is handled; taps on the other two registered rows fall through the switch
		// with no action.
		switch (v.getId()) {
		case R.id.rl_yishua:
			intent = new Intent();
			DeviceUtil.logSilently();
			intent.setClass(activity, GatheringPosActivity.class);

			bundle = new Bundle();
			bundle.putString("Amount", amount);
			bundle.putString("TranAccount", tranAccount);
			bundle.putString("CreditCardNo", cardNo);
			// The IsPay code, the empty trade date and number, and PosType 8 are fixed values
			// passed as they stand.
			bundle.putString("IsPay", "7002");
			bundle.putString("TradeDate", "");
			bundle.putString("TradeNo", "");
			bundle.putInt("PosType", 8);

			intent.putExtras(bundle);

			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_creditcard_verify);

		activity = this;

		bankNameView = (TextView) findViewById(R.id.tv_bankName);

		baixingLayout = (RelativeLayout) findViewById(R.id.rl_baixing);
		baixingLayout.setOnClickListener(this);

		yishuaLayout = (RelativeLayout) findViewById(R.id.rl_yishua);
		yishuaLayout.setOnClickListener(this);

		myBarLayout = (RelativeLayout) findViewById(R.id.rl_mybar);
		myBarLayout.setOnClickListener(this);

		cardNoView = (TextView) findViewById(R.id.tv_cardNo);
		amountView = (TextView) findViewById(R.id.tv_amount);

		intent = getIntent();
		bundle = intent.getExtras();

		// Without extras the fields stay null and the views keep their layout text.
		if (bundle != null) {
			cardNo = bundle.getString("CardNo");
			amount = bundle.getString("Amount");
			bankName = bundle.getString("BankName");

			// Numbers longer than ten characters are split into the first four, the next two, a
			// middle part and the last four; shorter numbers are shown unmasked.
			if (cardNo.length() > 10) {
				String str1 = cardNo.substring(0, 4);
				String str2 = cardNo.substring(4, 6);
				String str3 = cardNo.substring(6, cardNo.length() - 4);
				String str4 = cardNo.substring(cardNo.length() - 4);

				// 中间位数以固定的星号掩码显示
				String hiddenStr = str3.replace(str3, "** **** ");

				str1 = str1 + " " + str2 + hiddenStr + str4;
				cardNoView.setText(str1);
			} else {
				cardNoView.setText(cardNo);
			}

			bankNameView.setText(bankName);
			// The amount string is shown as given, followed by the yuan character.
			amountView.setText(amount + "元");

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 捕获返回按钮
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);

			return true;
		}

		return false;
	}
}
