/*
 * Runs YctPayVerifyActivity.getDownLoadCard off the main thread, then posts a message with what
 * set to 3 so the activity's handler continues on its own thread.
 */
package elririo.global.payment.ui.pay;

import android.os.Message;

final class BalanceRefreshThread extends Thread{
	
	final YctPayVerifyActivity activity;
	
	BalanceRefreshThread(YctPayVerifyActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		YctPayVerifyActivity.getDownLoadCard(activity);
		Message msg = new Message();
		msg.what = 3;
		activity.handler.sendMessage(msg);
	}
}
