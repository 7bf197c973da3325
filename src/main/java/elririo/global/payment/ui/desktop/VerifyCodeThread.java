/*
 * Submits the entered code through ModifyNumberActivity.submitVerifyCode on a background thread,
 * then posts message 2 so ModifyNumberHandler shows the result and, on success, moves on.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class VerifyCodeThread extends Thread {
    final ModifyNumberActivity modifyActivity;

    VerifyCodeThread(ModifyNumberActivity activity) {
        this.modifyActivity = activity;
    }

    @Override
    public final void run() {
        ModifyNumberActivity.submitVerifyCode(this.modifyActivity);
        Message message = new Message();
        message.what = 2;
        this.modifyActivity.handler.sendMessage(message);
    }
}
