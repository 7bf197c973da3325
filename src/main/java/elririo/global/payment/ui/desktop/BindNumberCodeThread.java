/*
 * Runs BindNumberActivity.checkBindCode on a background thread. It then sends a message with what
 * set to 2 to the activity's handler, so the result is handled on that handler's looper.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class BindNumberCodeThread extends Thread {
    private final BindNumberActivity activity;

    BindNumberCodeThread(BindNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BindNumberActivity.checkBindCode(this.activity);
        Message m = new Message();
        m.what = 2;
        this.activity.handler.sendMessage(m);
    }
}
