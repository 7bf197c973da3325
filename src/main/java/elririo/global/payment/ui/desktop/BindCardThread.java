/*
 * Runs MyBarAddActivity.obtainVcn off the main thread, then posts code 4 so that AddCardHandler
 * handles the binding result.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class BindCardThread extends Thread {
    final MyBarAddActivity activity;

    BindCardThread(MyBarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyBarAddActivity.obtainVcn(activity);
        Message msg = new Message();
        msg.what = 4;
        activity.handler.sendMessage(msg);
    }
}
