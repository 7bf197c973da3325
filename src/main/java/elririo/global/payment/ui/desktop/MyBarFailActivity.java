/*
 * Shows a failure result page using the Title, Description and Remark strings from the launching
 * intent. The link button hands control to FailBackClickListener. The back key opens
 * UserAccountActivity with Index 0 and finishes this page, so back does not return to the failed
 * flow.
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

public class MyBarFailActivity extends BaseActivity {
	private TextView descriptionView ,remarkView, titleView;
	private Button linkButton;
	private String description, title, remark;
	private Bundle extras;
	Intent intent;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event acts, so a held key does not start UserAccountActivity several
		// times.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			intent = new Intent();
			intent.setClass(MyBarFailActivity.this, UserAccountActivity.class);

			Bundle data = new Bundle();
			// Index 0 is passed in the extras for UserAccountActivity to read.
			data.putInt("Index", 0);
			intent.putExtras(data);
			startActivity(intent);
			finish();
		}

		return false;
	}
	
	private View.OnClickListener linkClickListener = new FailBackClickListener(
			this);
	

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybar_fail);

		/** initial button in API result page */
		linkButton = (Button) findViewById(R.id.tv_link);
		descriptionView = (TextView) findViewById(R.id.tv_description);
		titleView = (TextView) findViewById(R.id.tv_title);
		remarkView = (TextView) findViewById(R.id.tv_remark);
		linkButton.setOnClickListener(linkClickListener);

		intent = this.getIntent();
		extras = intent.getExtras();
		// Without extras, the three text views keep their layout defaults.
		if (extras != null) {
			description = extras.getString("Description");
			title = extras.getString("Title");
			remark = extras.getString("Remark");
			descriptionView.setText(description);
			titleView.setText(title);
			remarkView.setText(remark);
		}
	}
}
