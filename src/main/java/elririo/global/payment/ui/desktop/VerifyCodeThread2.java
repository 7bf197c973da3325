package elririo.global.payment.ui.desktop;

import android.os.Message;

/**
 * Background request for an SMS code. It always posts what=1, even when the request fails, so the
 * handler can hide loading.
 */
final class VerifyCodeThread2 extends Thread {
    final ModifyNumberConfirmActivity activity;

    VerifyCodeThread2(ModifyNumberConfirmActivity activity2) {
        activity = activity2;

    }

    @Override
    public final void run() {
        ModifyNumberConfirmActivity.requestVerifyCode(activity);
        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }
}
