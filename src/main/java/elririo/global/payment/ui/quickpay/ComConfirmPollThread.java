/*
 * Runs the activity's requestTransfer off the main thread, then posts a message with what 2 to the
 * activity's handler to report that it finished.
 */
package elririo.global.payment.ui.quickpay;

import android.os.Message;

final class ComConfirmPollThread extends Thread {
    final GatheringConfirmComActivity activity;

    ComConfirmPollThread(GatheringConfirmComActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        this.activity.requestTransfer();
        Message message = new Message();
        message.what = 2;
        this.activity.handler.sendMessage(message);
    }
}
