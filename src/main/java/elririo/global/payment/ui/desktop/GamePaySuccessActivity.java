/*
 * Shows the receipt for an accepted game recharge: game name, amounts, area, trade time and trade
 * number from the launching intent's extras, plus the balance held in AppConfig2. The link button
 * is wired to GamePayToAccountListener, and the back key closes the screen with a slide-right
 * transition.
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

public class GamePaySuccessActivity extends BaseActivity {
	private TextView titleText;
	private TextView remarkText;
	private TextView phoneNumText;
	private TextView payAmountText;
	private TextView areaText;
	private TextView amountText;
	private TextView tradeTimeText;
	private TextView tradeStateText;
	private TextView tradeNoText;
	private Button linkButton;
	Intent intent;
	private Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_pay_success);
		remarkText = (TextView) findViewById(R.id.tv_remark);
		phoneNumText = (TextView) findViewById(R.id.tv_phoneNum);
		payAmountText = (TextView) findViewById(R.id.tv_payAmount);
		areaText = (TextView) findViewById(R.id.tv_area);
		amountText = (TextView) findViewById(R.id.tv_amount);
		tradeTimeText = (TextView) findViewById(R.id.tv_tradeTime);
		tradeStateText = (TextView) findViewById(R.id.tv_tradeState);
		tradeNoText = (TextView) findViewById(R.id.tv_tradeNo);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("游戏充值");
		linkButton = (Button) findViewById(R.id.tv_link);
		linkButton.setOnClickListener(linkListener);
		intent = getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			// The balance comes from the shared static AppConfig2.balance, not from the extras, so
			// it shows whatever value was last stored there.
			remarkText.setText("您的余额为 " + AppConfig2.balance + " 元");
			phoneNumText.setText(extras.getString("GameName"));
			// Every "元" is removed and then one is appended, so the unit appears exactly once. For
			// example, "50元" and "50" both display as "50元".
			payAmountText.setText(extras.getString("PayAmount")
					.replace("元", "")
					+ "元");
			amountText.setText(extras.getString("Amount").replace("元", "") + "元");
			areaText.setText(extras.getString("Area"));
			tradeTimeText.setText(extras.getString("TradeTime"));
			// The status is fixed text meaning the recharge was accepted. No extra is read for it.
			tradeStateText.setText("游戏充值已受理");
			tradeNoText.setText(extras.getString("TradeNo"));
		}

	}

	/**
	 * Field initializers run at construction, before onCreate, so this listener already exists
	 * when it is attached in onCreate.
	 */
	private View.OnClickListener linkListener = new GamePayToAccountListener(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event closes the screen. The method returns false in all cases.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}
}
