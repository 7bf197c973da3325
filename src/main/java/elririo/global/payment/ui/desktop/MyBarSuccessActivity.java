/*
 * Shows the result of a completed transaction using values passed in the launching Intent's
 * extras. When the link button or the back key is pressed, it sends the user to
 * UserAccountActivity with Index 0. onCreate binds the views and fills them. The click listener
 * and onKeyDown repeat the same navigation and then finish this screen, so it does not stay on the
 * back stack.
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
 * 交易成功页面
 */
public class MyBarSuccessActivity extends BaseActivity {

	Intent intent;
	private Bundle extras;

	private TextView titleText;
	private TextView descriptionText;
	private TextView amountText;
	private TextView accountText;
	private TextView destAccountText;

	private Button linkButton;

	private String title;
	private String description;
	private String amount;
	private String payCardNo;
	private String destCardNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybar_success);

		titleText = (TextView) findViewById(R.id.tv_title);
		descriptionText = (TextView) findViewById(R.id.tv_description);
		amountText = (TextView) findViewById(R.id.tv_amount);
		accountText = (TextView) findViewById(R.id.tv_account);
		destAccountText = (TextView) findViewById(R.id.tv_destAccount);
		linkButton = (Button) findViewById(R.id.btn_link);
		linkButton.setOnClickListener(backListener);

		intent = getIntent();
		// With no extras, the text views keep whatever the layout gives them; each key read below
		// is a String extra set by the caller.
		extras = intent.getExtras();
		if (extras != null) {
			title = extras.getString("Title");
			description = extras.getString("Description");
			amount = extras.getString("Amount");
			payCardNo = extras.getString("PayCardNo");
			destCardNo = extras.getString("DestCardNo");

			titleText.setText(title);
			descriptionText.setText(description);
			// The amount is shown with 元 appended, e.g. "25.00" becomes "25.00元".
			amountText.setText(amount + "元");
			// Both card numbers are passed through maskAccountNo before display rather than shown
			// as received.
			accountText.setText(maskAccountNo(payCardNo));
			destAccountText.setText(maskAccountNo(destCardNo));
		}
	}

	private View.OnClickListener backListener = new View.OnClickListener() {
		public void onClick(View v) {
			intent = new Intent();
			intent.setClass(MyBarSuccessActivity.this, UserAccountActivity.class);
			Bundle bd = new Bundle();
			bd.putInt("Index", 0);
			intent.putExtras(bd);
			startActivity(intent);
			finish();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of back navigates; held-key repeats with a non-zero repeat count
		// fall through. False is returned in every case, so the event is never reported as
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			intent = new Intent();
			intent.setClass(this, UserAccountActivity.class);
			Bundle bd = new Bundle();
			bd.putInt("Index", 0);
			intent.putExtras(bd);
			startActivity(intent);
			finish();
		}
		return false;
	}
}
