/*
 * A background thread started by AccountCheckHandler once the account check passes. It calls
 * requestPayTo and then posts what 4 to activity.codeHandler to report the payment result.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

final class TransferQueryThread extends Thread {
    
    TransferQueryThread(TransferConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TransferConfirmCodeActivity.requestPayTo(activity);
        
        // 更新状态
        Message msg = new Message();
        msg.what = 4;
        activity.codeHandler.sendMessage(msg);
    }

    final TransferConfirmCodeActivity activity;
}
