/*
 * Runs checkVerifyCode on this thread and then posts a message with what set to 3 to the
 * activity's handler, which processes it on the handler's own thread.
 */
package elririo.global.payment.ui.relevance;

import android.os.Message;

final class ValidateBankCardThread extends Thread {
    final RelevanceBankCardActivity activity;

    ValidateBankCardThread(RelevanceBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        RelevanceBankCardActivity.checkVerifyCode(activity);
        Message localMessage = new Message();
        localMessage.what = 3;
        activity.handler.sendMessage(localMessage);
    }
}
