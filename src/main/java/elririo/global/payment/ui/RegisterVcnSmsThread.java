/*
 * Runs requestSmsCode off the UI thread, then posts message 1 so RegisterVcnHandler reports the
 * result and stores waterNo.
 */
package elririo.global.payment.ui;

import android.os.Message;

final class RegisterVcnSmsThread extends Thread {
	final RegisterVcnActivity activity;

	RegisterVcnSmsThread(final RegisterVcnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RegisterVcnActivity.requestSmsCode(activity);
		final Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
