/*
 * Handles taps on the bottom tab bar. For the hot, subject and classify tabs it marks the tab
 * selected on the host activity, finishes that activity and opens the matching screen with a fade
 * transition. Taps on any other view id do nothing.
 */
package elririo.global.payment.ui;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.classify.ClassifyActivity;
import elririo.global.payment.ui.subject.SubjectActivity;

final class BottomTabClickListener implements View.OnClickListener {
	final BaseActivity activity;

	BottomTabClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View paramView) {
		Intent intent;
		switch (paramView.getId()) {
		case R.id.ly_hot:
			activity.selectTab(R.id.ly_hot);
			activity.finish();
			// The intent's context is the static BaseActivity.currentActivity, not the activity
			// this listener holds.
			intent = new Intent(BaseActivity.currentActivity, MainActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.alpha_in,
					R.anim.alpha_out);
			break;
		case R.id.ly_subject:
			activity.selectTab(R.id.ly_subject);
			activity.finish();
			intent = new Intent(BaseActivity.currentActivity, SubjectActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.alpha_in,
					R.anim.alpha_out);
			break;
		case R.id.ly_classify:
			activity.finish();
			activity.selectTab(R.id.ly_classify);
			intent = new Intent(BaseActivity.currentActivity, ClassifyActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.alpha_in,
					R.anim.alpha_out);
			break;
		}
	}
};
