/*
 * Confirm button of the delete prompt: takes account fields from the row's tag, starts the unbind,
 * and records the row so GatherAccountHandler can remove it when the reply arrives.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

final class GatherDeleteConfirmClickListener implements View.OnClickListener {
	final GatherAccountDialogListener dialogListener;
	GatherDeleteConfirmClickListener(GatherAccountDialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	public final void onClick(View button) {
		View v = dialogListener.v; // the account row, not the dialog button
		GatherAccountManagerActivity.showDialog(dialogListener.listener.activity.self);
		String[] splitData = v.getTag().toString().split("@");
		// Fields are copied only when the '@'-split tag has at least four parts; for "B@H@F@N@R",
		// pendingAccountNo gets "F" and remarkInput gets "N". Otherwise the earlier values remain
		// and the unbind still starts.
		if (splitData.length >= 4) {
			dialogListener.listener.activity.pendingAccountNo = splitData[2];
			dialogListener.listener.activity.remarkInput = splitData[3];
		}
		GatherAccountManagerActivity.startUnbind(dialogListener.listener.activity);
		dialogListener.listener.activity.rootView = v;
	}
}
