/*
 * Runs appsEasyPay on a background thread, then posts what 3 to the activity's result handler so
 * the reply is processed on the main thread.
 */
package elririo.global.payment.ui.quickpay;

import android.os.Message;

final class ConfirmPollThread extends Thread {
    final GatheringConfirmActivity activity;

    ConfirmPollThread(GatheringConfirmActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        this.activity.appsEasyPay();
        Message message = new Message();
        message.what = 3;
        this.activity.resultHandler.sendMessage(message);
    }
}
