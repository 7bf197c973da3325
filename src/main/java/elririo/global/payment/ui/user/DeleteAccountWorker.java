/*
 * Sends the delete request for one bound account and reports back. It reaches the list activity
 * through the chain from this thread to the confirm listener to the long-click listener. It picks
 * the record at position from items and posts what 3 with arg1 set to that position, so
 * AccountListHandler removes the same row.
 */
package elririo.global.payment.ui.user;

import android.os.Message;

import elririo.global.payment.model.TradeRecord;

final class DeleteAccountWorker extends Thread {

	final DeleteAccountThread thread;
	private final int position;

	DeleteAccountWorker(DeleteAccountThread thread, int position) {
		super();
		this.thread = thread;
		this.position = position;
	}

	public final void run() {
		// position indexes items, which AccountListHandler filled in the same order as the
		// accountList rows.
		final TradeRecord tradeRecord = (TradeRecord) this.thread.confirmListener.longClickListener.activity.items
				.get(this.position);
		TransferForeignListActivity.deleteBoundAccount(this.thread.confirmListener.longClickListener.activity, tradeRecord);
		final Message message = new Message();
		message.what = 3;
		message.arg1 = this.position;
		this.thread.confirmListener.longClickListener.activity.refreshHandler.sendMessage(message);
	}
}
