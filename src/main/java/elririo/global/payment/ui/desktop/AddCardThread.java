/*
 * Runs the card creation call through MyBarAddActivity.manageCreditCard off the main thread, then
 * posts code 2 so that AddCardHandler parses the result.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class AddCardThread extends Thread {
    final MyBarAddActivity activity;

    AddCardThread(MyBarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyBarAddActivity.manageCreditCard(activity);
        Message msg = new Message();
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }
}
