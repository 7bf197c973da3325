/*
 * Runs verifySmsCode off the UI thread, then posts message 2 so RegisterVcnHandler checks the
 * result and, on success, starts the card request.
 */
package elririo.global.payment.ui;

import android.os.Message;

final class RegisterVcnVerifyThread extends Thread {
	final RegisterVcnActivity activity;

	RegisterVcnVerifyThread(final RegisterVcnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RegisterVcnActivity.verifySmsCode(activity);
		final Message message = new Message();
		message.what = 2;
		activity.handler.sendMessage(message);
	}
}
