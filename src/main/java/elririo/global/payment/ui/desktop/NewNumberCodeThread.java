package elririo.global.payment.ui.desktop;

import android.os.Message;

/**
 * Background request for an SMS code. It always posts what=1, even when the request fails, so the
 * handler can hide loading.
 */
final class NewNumberCodeThread extends Thread {
    final ModifyNumberConfirmActivity activity;

    NewNumberCodeThread(ModifyNumberConfirmActivity activity2) {
        activity = activity2;

    }

    @Override
    public final void run() {
        // Blocks this thread until the request returns, so what 1 never arrives before the request
        // has finished.
        ModifyNumberConfirmActivity.sendVerifyCode(activity);
        Message msg = new Message();
        msg.what = 1;
        activity.handler.sendMessage(msg);
    }
}
