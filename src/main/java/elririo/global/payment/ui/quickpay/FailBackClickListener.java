/*
 * Sends the user from the failure screen to UserAccountActivity and finishes the failure screen,
 * so back does not return to it. The slide animation is set after finish.
 */
package elririo.global.payment.ui.quickpay;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.user.UserAccountActivity;
import elririo.global.payment.util.DeviceUtil;

final class FailBackClickListener implements View.OnClickListener {
	final GatheringFailActivity activity;

	FailBackClickListener(GatheringFailActivity arg) {
		this.activity = arg;
	}

	@Override
	public final void onClick(View arg0) {
		activity.intent = new Intent();
		activity.intent.setClass(activity.self, UserAccountActivity.class);
		activity.startActivity(activity.intent);
		activity.self.finish();
		DeviceUtil.logSilently();
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
