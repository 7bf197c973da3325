package elririo.global.payment.ui;

import android.os.Message;

/**
 * Runs the reset request off the UI thread, then posts what=1 to FindPasswordHandler.
 */
final class ResetPasswordThread extends Thread {
    final FindPasswordActivity activity;

    ResetPasswordThread(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FindPasswordActivity.setNewPassword(activity);
        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }
}
