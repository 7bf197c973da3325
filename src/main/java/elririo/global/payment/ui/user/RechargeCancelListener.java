/*
 * Cancel button of the low-balance dialog from ConfirmTransferListener; it calls showDialog on the
 * confirm activity and stays on that screen.
 */
package elririo.global.payment.ui.user;

import android.view.View;

final class RechargeCancelListener implements View.OnClickListener {

	final ConfirmTransferListener listener;

	RechargeCancelListener(ConfirmTransferListener listener) {
		this.listener = listener;
	}

	public final void onClick(View view) {
		TransferForeignConfirmActivity.showDialog(this.listener.activity.self);
	}
}
