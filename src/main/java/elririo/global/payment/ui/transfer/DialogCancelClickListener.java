/*
 * Handles the cancel button of the low-balance dialog by calling showDialog on the activity
 * reached through the confirm listener.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
	final ConfirmClickListener confirmListener;

	DialogCancelClickListener(final ConfirmClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public final void onClick(View v) {
		FundsToBankConfirmActivity.showDialog(confirmListener.activity.self);
	}
}
