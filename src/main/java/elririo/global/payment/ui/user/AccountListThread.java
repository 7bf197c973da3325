/*
 * Runs the bound-account query off the UI thread, which leaves its reply on the activity, then
 * posts what 2 to refreshHandler for AccountListHandler to render.
 */
package elririo.global.payment.ui.user;

import android.os.Message;

final class AccountListThread extends Thread {

	final TransferForeignListActivity activity;

	AccountListThread(TransferForeignListActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		TransferForeignListActivity.queryBoundAccounts(this.activity);
		Message message = new Message();
		message.what = 2;
		this.activity.refreshHandler.sendMessage(message);
	}
}
