/*
 * Calls ResettingPasswordActivity.retrievePwd on a background thread. It then sends what 2, so
 * ResetPasswordHandler handles the code-request reply on the UI thread.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class ResetCodeRequestThread extends Thread {
    private final ResettingPasswordActivity activity;

    ResetCodeRequestThread(ResettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ResettingPasswordActivity.retrievePwd(this.activity);
        Message m = new Message();
        m.what = 2;
        this.activity.handler.sendMessage(m);
    }
}
