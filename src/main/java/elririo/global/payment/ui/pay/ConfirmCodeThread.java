/*
 * Runs directCharge on a worker thread, then posts a message with what 2 to the activity's handler
 * so the outcome is handled on that handler's thread.
 */
package elririo.global.payment.ui.pay;

import android.os.Message;

final class ConfirmCodeThread extends Thread {

	final GamePayConfirmCodeActivity confirmCodeActivity;

	ConfirmCodeThread(GamePayConfirmCodeActivity activity) {
		this.confirmCodeActivity = activity;
	}

	@Override
	public final void run() {
		confirmCodeActivity.directCharge();
		Message msg = new Message();
		msg.what = 2;
		confirmCodeActivity.handler.sendMessage(msg);
	}
}
