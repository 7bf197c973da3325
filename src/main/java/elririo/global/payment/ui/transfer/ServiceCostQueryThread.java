/*
 * A background thread that calls requestServiceFee for the activity, then posts what 5 to
 * activity.handler so the reply is read on that handler's thread. activity.handler must be set
 * before start.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

final class ServiceCostQueryThread extends Thread {
    
    ServiceCostQueryThread(TransferConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TransferConfirmActivity.requestServiceFee(activity);
        
        // 在UI线程内完成显示
        Message msg = new Message();
        msg.what = 5;
        activity.handler.sendMessage(msg);
    }

    final TransferConfirmActivity activity;
}
