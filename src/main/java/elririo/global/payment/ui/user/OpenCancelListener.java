/*
 * Cancel button of the open-cross-border-service dialog built by OpenForeignConfirmHandler; it
 * only calls showDialog on the transfer activity.
 */
package elririo.global.payment.ui.user;

import android.view.View;

final class OpenCancelListener implements View.OnClickListener {

	final OpenForeignConfirmHandler handler;

	OpenCancelListener(OpenForeignConfirmHandler handler) {
		this.handler = handler;
	}

	public final void onClick(View view) {
		TransferForeignActivity.showDialog(this.handler.activity.self);
	}
}
