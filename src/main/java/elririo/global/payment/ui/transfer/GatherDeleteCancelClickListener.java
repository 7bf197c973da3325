/*
 * Cancel button of the delete confirmation: only calls showDialog on the list activity, so no
 * unbind starts and the row stays.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

final class GatherDeleteCancelClickListener implements View.OnClickListener {
	final GatherAccountDialogListener dialogListener;
	GatherDeleteCancelClickListener(GatherAccountDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	public final void onClick(View v) {
		GatherAccountManagerActivity.showDialog(dialogListener.listener.activity.self);
	}
}
