/*
 * Runs RegisterVcnActivity.obtainVcn off the UI thread, then posts what=3 so case 3 of
 * RegisterVcnHandler reads activity.response.
 */
package elririo.global.payment.ui;

import android.os.Message;

final class RegisterVcnCheckThread extends Thread {
	final RegisterVcnActivity activity;

	RegisterVcnCheckThread(final RegisterVcnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RegisterVcnActivity.obtainVcn(activity);
		final Message message = new Message();
		message.what = 3;
		activity.handler.sendMessage(message);
	}
}
