/*
 * Runs MyBarAddActivity.queryBasicInfo off the main thread, then posts code 3 so that
 * AddCardHandler can prefill the phone field from the reply.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class QueryCardInfoThread extends Thread {
    final MyBarAddActivity activity;

    QueryCardInfoThread(MyBarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MyBarAddActivity.queryBasicInfo(activity);
        Message msg = new Message();
        msg.what = 3;
        activity.handler.sendMessage(msg);
    }
}
