/*
 * Handles the recharge choice in the low-balance dialog. It calls showDialog on the activity, then
 * opens VoucherPayActivity with a left-push transition.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.user.VoucherPayActivity;

final class RechargeClickListener2 implements View.OnClickListener {
	final ConfirmClickListener confirmListener;

	RechargeClickListener2(final ConfirmClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public final void onClick(View v) {
		FundsToBankConfirmActivity.showDialog(confirmListener.activity.self);
		Intent intent = new Intent();
		intent.setClass(confirmListener.activity.self,
				VoucherPayActivity.class);
		// Navigation goes through the activity held by the confirm listener, since this listener
		// keeps no context of its own.
		confirmListener.activity.startActivity(intent);
		confirmListener.activity.overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
	}
}
