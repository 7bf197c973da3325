/*
 * Calls YctPayVerifyActivity.sendCustomSms off the main thread, then posts a message with what set
 * to 7 so the activity's handler runs the next step on its own thread.
 */
package elririo.global.payment.ui.pay;

import android.os.Message;

final class SecondaryRefreshThread extends Thread {

	final YctPayVerifyActivity activity;
	
	SecondaryRefreshThread(YctPayVerifyActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		YctPayVerifyActivity.sendCustomSms(activity);
		Message msg = new Message();
		msg.what = 7;
		activity.handler.sendMessage(msg);
	}
}
