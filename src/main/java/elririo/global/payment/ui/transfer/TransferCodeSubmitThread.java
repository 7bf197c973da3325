/*
 * A background thread that calls requestBankAccInfo for the activity, then posts what 5 to
 * activity.codeHandler, the same handler TransferQueryThread posts what 4 to.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

final class TransferCodeSubmitThread extends Thread {
    
    TransferCodeSubmitThread(TransferConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 获取服务器发来的报文
        TransferConfirmCodeActivity.requestBankAccInfo(activity);
        
        // 在UI线程内完成显示
        Message msg = new Message();
        msg.what = 5;
        activity.codeHandler.sendMessage(msg);
    }

    final TransferConfirmCodeActivity activity;
}
