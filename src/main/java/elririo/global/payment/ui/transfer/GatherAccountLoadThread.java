/*
 * Fetches the bound accounts off the UI thread, then posts message 3, which GatherAccountHandler
 * answers by parsing activity.response and filling the list.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

final class GatherAccountLoadThread extends Thread {
	
	final GatherAccountManagerActivity activity;
	GatherAccountLoadThread(GatherAccountManagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		GatherAccountManagerActivity.requestBindAccounts(activity);
		Message m = new Message();
		m.what = 3;
		activity.handler.sendMessage(m);
	}
}
