/*
 * Calls ResettingPasswordActivity.setRetrievePwd on a background thread. It then sends what 1, so
 * ResetPasswordHandler re-enables submit and handles the reset reply.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class ResetPasswordSubmitThread extends Thread {
    private final ResettingPasswordActivity activity;

    ResetPasswordSubmitThread(ResettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ResettingPasswordActivity.setRetrievePwd(this.activity);
        Message m = new Message();
        m.what = 1;
        this.activity.handler.sendMessage(m);
    }
}
