/*
 * Shows why a phone payment failed, using the text passed as "FailReason". Both the link button
 * and the back key open UserAccountActivity with Index 0. Back also finishes this screen, while
 * the link button leaves it on the stack.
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

public class PhonePayFailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set to this in onCreate.
	 */
	public PhonePayFailActivity activity ;

	private Button linkButton;

	private TextView reasonView;

	private String failReason;

	private Intent intent;

	private Bundle extras;

	/**
	 * Only the tv_link case gives the intent a target class and the Index extra. Any other view id
	 * reaches startActivity with an empty intent.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_link:
		
			intent.setClass(PhonePayFailActivity.this,
					UserAccountActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("Index", 0);
			intent.putExtras(bundle);
			break;
		default:
			break;
		}
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_pay_fail);

		activity = this;

		linkButton = (Button) findViewById(R.id.tv_link);
		reasonView = (TextView) findViewById(R.id.tv_enter);

		linkButton.setOnClickListener(this);

		intent = this.getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			failReason = extras.getString("FailReason");
			reasonView.setText(failReason);

		}
	}
	/**
	 * Back does not simply close the screen. It opens the account page at Index 0, then finishes
	 * this screen without a custom transition, and returns false for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// 结束Activity&从栈中移除该Activity
			intent = new Intent();
			intent.setClass(PhonePayFailActivity.this,
					UserAccountActivity.class);
			
			Bundle bundle = new Bundle();
			bundle.putInt("Index", 0);
			intent.putExtras(bundle);
			startActivity(intent);
			PhonePayFailActivity.this.finish();
		}
		
		return false;
	}
}
