/*
 * Confirm button of the delete dialog: it calls showDialog on the list activity, shows the loading
 * indicator, then starts a DeleteAccountThread for the saved row position. AccountListHandler
 * hides the indicator when the what 3 reply arrives.
 */
package elririo.global.payment.ui.user;

import android.view.View;

// 删除账户确认键监听器
final class DeleteConfirmListener implements View.OnClickListener {

	final DeleteAccountLongClickListener longClickListener;
	private final int position;

	DeleteConfirmListener(DeleteAccountLongClickListener longClickListener, int position) {
		this.longClickListener = longClickListener;
		this.position = position;
	}

	public final void onClick(View view) {
		TransferForeignListActivity.showDialog(TransferForeignListActivity.instance);
		longClickListener.activity.showLoading();
		(new DeleteAccountThread(this, position)).start();
	}
}
