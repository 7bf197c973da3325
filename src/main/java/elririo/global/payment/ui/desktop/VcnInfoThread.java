/*
 * Runs queryVcnList off the main thread, then posts code 2 so that VcnListHandler fills in the
 * selected card's details.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class VcnInfoThread extends Thread {
    final MyBarVcnListActivity activity;

    VcnInfoThread(MyBarVcnListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.queryVcnList();
        Message msg = new Message();
        msg.what = 2;
        activity.handler.sendMessage(msg);
    }
}
