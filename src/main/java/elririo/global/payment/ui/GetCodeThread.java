package elririo.global.payment.ui;

import android.os.Message;

/**
 * Requests the verification code off the UI thread, then posts what=2 so FindPasswordHandler
 * parses activity.response.
 */
final class GetCodeThread extends Thread {
    final FindPasswordActivity activity;

    GetCodeThread(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        FindPasswordActivity.requestRetrievePassword(activity);
        Message msg = new Message();
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }
}
