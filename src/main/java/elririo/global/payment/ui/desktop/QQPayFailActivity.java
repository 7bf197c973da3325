/*
 * Shows why a Q-coin recharge failed, using the "FailReason" extra. From either the link button or
 * the back key, it returns the user to UserAccountActivity with Index 0 and finishes itself. Both
 * paths build the same Intent, and onClick acts only on the tv_link id.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.user.UserAccountActivity;

/**
 * Q币直充--充值失败页面
 */
public class QQPayFailActivity extends BaseActivity implements View.OnClickListener {

	public QQPayFailActivity activity;
	private Button linkButton;
	private TextView enterText;
	private TextView titleText;
	private String failReason;
	private Intent resultIntent;
	private Bundle extras;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qq_pay_fail);
		
		// Stored so the Intent builders below can name this activity as their context.
		activity = this;

		linkButton = (Button) findViewById(R.id.tv_link);
		enterText = (TextView) findViewById(R.id.tv_enter);
		titleText = (TextView) findViewById(R.id.tv_title);

		titleText.setText("Q币直充");
		linkButton.setOnClickListener(this);

		resultIntent = getIntent();
		extras = resultIntent.getExtras();
		// With no extras, the reason text stays as the layout sets it.
		if (extras != null) {
			failReason = extras.getString("FailReason");

			enterText.setText(failReason);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press navigates; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			/**跳转我的账户界面*/
			resultIntent = new Intent();
			resultIntent.setClass(activity, UserAccountActivity.class);
			Bundle bd = new Bundle();
			bd.putInt("Index", 0);
			resultIntent.putExtras(bd);
			startActivity(resultIntent);
			finish();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {

		case R.id.tv_link:
			
			/**跳转我的账户界面*/
			intent.setClass(activity, UserAccountActivity.class);
			Bundle bd = new Bundle();
			bd.putInt("Index", 0);
			intent.putExtras(bd);
			startActivity(intent);
			finish();
			break;

		// Any other clicked id does nothing.
		default:
			break;
		}
	}
}
