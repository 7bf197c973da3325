/*
 * Shows a transfer failure screen. Title, reason and optional content come from the launching
 * intent's extras. Both the link button and the back key lead to UserAccountActivity with "Index"
 * 0 and close this screen; the button uses a left slide and back uses a right slide.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.user.UserAccountActivity;
import elririo.global.payment.util.DeviceUtil;

public class TransferFailActivity extends BaseActivity implements View.OnClickListener {
	public TransferFailActivity self = null;
	private Button linkButton;
	private TextView enterText;
	private TextView titleText;
	private TextView contentText; //提示信息

	private String failReason;
	private Intent intent;
	private Bundle extras;
	private String title;

	/**
	 * onCreate registers only linkButton with this listener, so the tv_link case is the path that
	 * sets a target class.
	 */
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.tv_link:
			i.setClass(self,UserAccountActivity.class);
			Bundle b = new Bundle();
			b.putInt("Index", 0);
			i.putExtras(b);
			DeviceUtil.logSilently();
			break;
		}
		startActivity(i);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.funds_transfer_fail);
		self = this;
		linkButton = (Button) findViewById(R.id.tv_link);
		enterText = (TextView) findViewById(R.id.tv_enter);
		titleText = (TextView) findViewById(R.id.tv_title);
		contentText = (TextView) findViewById(R.id.tv_content);
		linkButton.setOnClickListener(this);
		intent = getIntent();
		extras = intent.getExtras();
		// Without extras, the three text views keep their layout text.
		if (null != extras) {
			failReason = extras.getString("FailReason");
			title = extras.getString("Title");
			String content = extras.getString("Content");
			enterText.setText(failReason);
			titleText.setText(title);
			// Content replaces the layout text only when present and non-empty, while FailReason
			// and Title are set even when null.
			if (null != content && !content.equals("")) {
				contentText.setText(content);
			}
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reacts only to the first back event, not to key repeats; the method returns false in
		// every case, including after handling back.
		if (event.getRepeatCount() == 0 && keyCode == KeyEvent.KEYCODE_BACK) {
			intent = new Intent();
			intent.setClass(self,UserAccountActivity.class);
			Bundle b = new Bundle();
			b.putInt("Index", 0);
			intent.putExtras(b);
			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			finish();
		}
		return false;
	}
}
