/*
 * Runs ChangePasswordActivity.resetCardPassword off the UI thread, then posts a message with what
 * = 3 to the activity's handler to signal that it has finished.
 */
package elririo.global.payment.ui;

import android.os.Message;

final class PasswordUpdateThread extends Thread {

	final ChangePasswordActivity activity;

	PasswordUpdateThread(ChangePasswordActivity changePasswordActivity) {
		this.activity = changePasswordActivity;
	}

	public final void run() {
		ChangePasswordActivity.resetCardPassword(activity);
		Message localMessage2 = new Message();
		localMessage2.what = 3;
		activity.handler.sendMessage(localMessage2);
	}
}
