/*
 * Shows the receipt after a phone top-up has been accepted, filling its labels from the launching
 * Intent's extras and the balance held in AppConfig2. The link button is handled by
 * SuccessAccountClickListener. Pressing back opens UserAccountActivity with Index 0 and closes
 * this screen, so the user does not return to the payment steps.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.user.UserAccountActivity;

public class PhonePaySuccessActivity extends BaseActivity {

	public PhonePaySuccessActivity activity;
	Intent intent;
	private TextView phoneNumText;
	private TextView payAmountText;
	private TextView areaText;
	private TextView amountText;
	private TextView tradeTimeText;
	private TextView tradeStateText;
	private TextView tradeNoText;	
	private TextView remarkText;
	private Button linkButton;
	private Bundle extras;

	/**
	 * Built during field initialisation with this activity, before onCreate runs; it is attached
	 * to linkButton in onCreate.
	 */
	private View.OnClickListener clickListener = new SuccessAccountClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_pay_success);
		// Keeps a reference to the activity so onKeyDown can pass it as the Intent context.
		activity = this;
		remarkText = (TextView) findViewById(R.id.tv_remark);
		phoneNumText = (TextView) findViewById(R.id.tv_phoneNum);
		payAmountText = (TextView) findViewById(R.id.tv_payAmount);
		areaText = (TextView) findViewById(R.id.tv_area);
		amountText = (TextView) findViewById(R.id.tv_amount);
		tradeTimeText = (TextView) findViewById(R.id.tv_tradeTime);
		tradeStateText = (TextView) findViewById(R.id.tv_tradeState);
		tradeNoText = (TextView) findViewById(R.id.tv_tradeNo);
		linkButton = (Button) findViewById(R.id.tv_link);
		linkButton.setOnClickListener(clickListener);
		intent = getIntent();
		extras = intent.getExtras();
		// With no extras every label keeps its layout text, and the balance remark is not filled
		// either.
		if (extras != null) {
			// The balance comes from a static field in AppConfig2, not from the extras, so it
			// shows whatever value was stored there last.
			remarkText.setText("您的余额为 "+elririo.global.payment.config.AppConfig2.balance+" 元");
			phoneNumText.setText(extras.getString("PhoneNum"));
			// The unit is appended here, so PayAmount is expected without it; for example "50.00"
			// is shown as "50.00元".
			payAmountText.setText(extras.getString("PayAmount") + "元");
			amountText.setText(extras.getString("Amount"));
			areaText.setText(extras.getString("Area"));
			tradeTimeText.setText(extras.getString("TradeTime"));
			// The state label is always this fixed accepted text, whatever the extras contain.
			tradeStateText.setText("话费充值已受理");
			tradeNoText.setText(extras.getString("TradeNo"));
		}
	}

	/**
	 * 监听按钮和虚拟键盘的回退事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press acts, because key repeats report a repeat count above zero.
		// The method returns false in every case.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			intent = new Intent();
			intent.setClass(activity, UserAccountActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("Index", 0);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
		return false;
	}

}
