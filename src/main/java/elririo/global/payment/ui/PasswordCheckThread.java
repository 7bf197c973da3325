/*
 * Runs ChangePasswordActivity.modifyPassword off the UI thread, then posts a message with what = 2
 * to the activity's handler to signal that it has finished.
 */
package elririo.global.payment.ui;

import android.os.Message;

final class PasswordCheckThread extends Thread {

	final ChangePasswordActivity activity;

	PasswordCheckThread(ChangePasswordActivity changePasswordActivity) {
		this.activity = changePasswordActivity;
	}

	public final void run() {
		ChangePasswordActivity.modifyPassword(activity);
		Message localMessage2 = new Message();
		localMessage2.what = 2;
		activity.handler.sendMessage(localMessage2);
	}
}
