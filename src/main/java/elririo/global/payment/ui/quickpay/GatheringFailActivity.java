/*
 * Shows a failed gathering result from the Intent extras: title, description and remark, with the
 * button label chosen by PosType. The back key always opens UserAccountActivity and then closes
 * this page.
 */
package elririo.global.payment.ui.quickpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.ui.user.UserAccountActivity;

//收款
public class GatheringFailActivity extends BaseActivity {
	public GatheringFailActivity self;
	private View.OnClickListener clickListener = new FailBackClickListener(this);
	private TextView remarkView;
	private Button actionButton;
	Intent intent;
	private Bundle extras;
	private TextView descriptionView;
	private TextView titleView;
	private String description;
	private String remark;
	private String title;
	private int posType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gathering_fail);

		self = this;
		actionButton = (Button) findViewById(R.id.tv_link);
		titleView = (TextView) findViewById(R.id.tv_title);
		remarkView = (TextView) findViewById(R.id.tv_remark);

		descriptionView = (TextView) findViewById(R.id.tv_description);

		actionButton.setOnClickListener(clickListener);

		intent = GatheringFailActivity.this.getIntent();
		extras = intent.getExtras();
		if (extras != null) {
			description = extras.getString("Description");
			title = extras.getString("Title");
			remark = extras.getString("Remark");
			posType = extras.getInt("PosType");
			// Types 296 and 598 relabel the button; other types keep the layout's label.
			if (posType == 296) {
				actionButton.setText("回到账户管理");
			} else if (posType == 598) {
				actionButton.setText("回到易刷网付");
			}
			// The layout's title stays unless a non-empty Title extra is given.
			if (title != null && !title.equals("")) {
				titleView.setText(title);
			}
			// Set even when the extra is missing, which leaves the view empty.
			descriptionView.setText(description);
			if (remark != null && !remark.equals("")) {
				remarkView.setText(remark);
			} else {
				// A missing or empty remark falls back to the default failure text.
				remarkView.setText("存款失败");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press acts, and it goes to UserAccountActivity whatever the type.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			intent = new Intent();
			intent.setClass(self, UserAccountActivity.class);
			startActivity(intent);
			GatheringFailActivity.this.finish();
			// 添加退出时关闭的动画效果
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return false;
	}
}
