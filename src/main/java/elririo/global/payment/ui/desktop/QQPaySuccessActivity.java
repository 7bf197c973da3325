/*
 * Shows the details of an accepted Q-coin recharge, taken from Intent extras plus the balance held
 * in AppConfig2. The link button or the back key sends the user to UserAccountActivity with Index
 * 0. The title and state texts are fixed, and each detail field is copied from one extra in
 * onCreate. Both exit paths build the same Intent and then finish this activity.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.user.UserAccountActivity;

/**
 * Q币直充--充值成功页面
 */
public class QQPaySuccessActivity extends BaseActivity {

	public QQPaySuccessActivity activity;
	private TextView remarkText;
	private TextView phoneNumText;
	private TextView amountText;
	private TextView payAmountText;
	private TextView areaText;
	private TextView tradeTimeText;
	private TextView tradeStateText;
	private TextView tradeNoText;
	private TextView titleText;
	private Button linkButton;

	Intent intent;
	private Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qq_pay_success);

		activity = this;
		remarkText = (TextView) findViewById(R.id.tv_remark);
		phoneNumText = (TextView) findViewById(R.id.tv_phoneNum);
		amountText = (TextView) findViewById(R.id.tv_amount);
		payAmountText = (TextView) findViewById(R.id.tv_payAmount);
		areaText = (TextView) findViewById(R.id.tv_area);
		tradeTimeText = (TextView) findViewById(R.id.tv_tradeTime);
		tradeStateText = (TextView) findViewById(R.id.tv_tradeState);
		tradeNoText = (TextView) findViewById(R.id.tv_tradeNo);
		titleText = (TextView) findViewById(R.id.tv_title);

		titleText.setText("Q币直充");
		linkButton = (Button) findViewById(R.id.tv_link);
		linkButton.setOnClickListener(clickListener);

		intent = getIntent();
		extras = intent.getExtras();
		if (extras != null) {

			// The balance line comes from the shared AppConfig2.balance value, not from the
			// extras, and is set only when extras exist.
			remarkText.setText("您的余额为 " + AppConfig2.balance + " 元");
			phoneNumText.setText(extras.getString("QQNum"));
			// Any 元 already in the value is removed before one is appended, so "30元" and "30" both
			// show as "30元". Amount and PayAmount must be present, since replace is called on them
			// directly.
			payAmountText.setText(extras.getString("Amount").replace("元", "") + "元");
			// The PayAmount extra goes to amountText with 元 stripped and nothing appended, e.g.
			// "29.5元" shows as "29.5".
			amountText.setText(extras.getString("PayAmount").replace("元", ""));
			areaText.setText(extras.getString("Area"));
			tradeTimeText.setText(extras.getString("TradeTime"));
			tradeStateText.setText("Q币充值已受理");
			tradeNoText.setText(extras.getString("TradeNo"));
		}
	}

	/**按钮监听，跳转我的账户界面*/
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			intent = new Intent();
			intent.setClass(QQPaySuccessActivity.this, UserAccountActivity.class);
			Bundle bd = new Bundle();
			bd.putInt("Index", 0);
			intent.putExtras(bd);
			startActivity(intent);
			finish();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press navigates; false is returned in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			/**跳转我的账户界面*/
			intent = new Intent();
			intent.setClass(activity, UserAccountActivity.class);
			Bundle bd = new Bundle();
			bd.putInt("Index", 0);
			intent.putExtras(bd);
			startActivity(intent);
			finish();
		}
		return false;
	}
}
