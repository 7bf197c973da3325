/*
 * Runs the verify-code check through ModifyNumberConfirmActivity.checkVerifyCode off the UI
 * thread, then posts message 2 to that activity's handler so the outcome is handled there.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class ConfirmSubmitThread extends Thread {
    final ModifyNumberConfirmActivity confirmActivity;

    ConfirmSubmitThread(ModifyNumberConfirmActivity activity) {
        this.confirmActivity = activity;
    }

    @Override
    public final void run() {
        ModifyNumberConfirmActivity.checkVerifyCode(this.confirmActivity);
        Message message = new Message();
        message.what = 2;
        this.confirmActivity.handler.sendMessage(message);
    }
}
