package elririo.global.payment.ui.relevance;

import android.os.Message;

/**
 * Runs the card query off the main thread, then posts message 2 to the activity handler.
 */
final class BankCardSubmitThread extends Thread {
    final RelevanceBankCardActivity activity;

    BankCardSubmitThread(RelevanceBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This call blocks, and message 2 is posted only after it returns, so the handler acts on
        // its result.
        RelevanceBankCardActivity.requestVerifyCode(activity);
        Message localMessage = new Message();
        localMessage.what = 2;
        activity.handler.sendMessage(localMessage);
    }
}
