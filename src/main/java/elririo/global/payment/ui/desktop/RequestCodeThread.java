/*
 * Requests a verification code through ModifyNumberActivity.requestVerifyCode on a background
 * thread, then posts message 1 so ModifyNumberHandler processes the reply.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class RequestCodeThread extends Thread {
    final ModifyNumberActivity modifyActivity;

    RequestCodeThread(ModifyNumberActivity activity) {
        this.modifyActivity = activity;
    }

    @Override
    public final void run() {
        ModifyNumberActivity.requestVerifyCode(this.modifyActivity);
        Message message = new Message();
        message.what = 1;
        this.modifyActivity.handler.sendMessage(message);
    }
}
