/*
 * Confirm button of the low-balance dialog: it calls showDialog on the confirm activity, then
 * opens VoucherPayActivity with the slide-left animation. The confirm screen is not finished, so
 * going back returns to it.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;

final class RechargeNavigateListener implements View.OnClickListener {

	final ConfirmTransferListener listener;

	RechargeNavigateListener(ConfirmTransferListener listener) {
		this.listener = listener;
	}

	public final void onClick(View view) {
		TransferForeignConfirmActivity.showDialog(this.listener.activity.self);
		final Intent intent = new Intent();
		intent.setClass(this.listener.activity.self, VoucherPayActivity.class);
		this.listener.activity.startActivity(intent);
		this.listener.activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
	}
}
