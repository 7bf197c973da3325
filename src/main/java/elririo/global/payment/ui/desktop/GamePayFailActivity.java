/*
 * Shows why a game recharge failed, using the "FailReason" extra, and offers a way back to the
 * user account screen. Both the link button and the back key open UserAccountActivity with Index
 * 0.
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

public class GamePayFailActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleText;
	private TextView enterText;
	private Button linkButton;
	private String failReason;
	private Intent intent;
	private Bundle extras;

	@Override
	public void onClick(View v) {
		// onClick is registered only on the tv_link button, so that is the case that configures
		// the intent.
		Intent returnIntent = new Intent();
		switch (v.getId()) {
		case R.id.tv_link:
			returnIntent.setClass(this, UserAccountActivity.class);
			Bundle b = new Bundle();
			// Index 0 is passed to UserAccountActivity. The back-key path sends the same value.
			b.putInt("Index", 0);
			returnIntent.putExtras(b);
			break;
		}
		startActivity(returnIntent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_pay_fail);
		linkButton = (Button) findViewById(R.id.tv_link);
		enterText = (TextView) findViewById(R.id.tv_enter);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText("游戏充值");
		linkButton.setOnClickListener(this);
		intent = getIntent();
		extras = intent.getExtras();
		// Without extras, the reason text keeps its layout default.
		if (extras != null) {
			failReason = extras.getString("FailReason");
			enterText.setText(failReason);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// This reuses the intent field, replacing the intent that started this screen.
			// finish() then removes the failure page from the back stack.
			intent = new Intent();
			intent.setClass(this, UserAccountActivity.class);
			Bundle b = new Bundle();
			b.putInt("Index", 0);
			intent.putExtras(b);
			startActivity(intent);
			finish();
		}
		return false;
	}
}
