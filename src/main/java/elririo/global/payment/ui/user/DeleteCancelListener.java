/*
 * Cancel button of the delete confirm dialog; it only calls the list activity's static showDialog
 * and starts no request.
 */
package elririo.global.payment.ui.user;

import android.view.View;

final class DeleteCancelListener implements View.OnClickListener {

	final DeleteAccountLongClickListener longClickListener;

	DeleteCancelListener(DeleteAccountLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	public final void onClick(View view) {
		TransferForeignListActivity.showDialog(TransferForeignListActivity.instance);
	}
}
