/*
 * Background thread that runs VcnCardPayActivity.submitPayment and then sends message 3, handled
 * by VcnPaymentResultHandler, to the activity's resultHandler.
 */
package elririo.global.payment.ui.user;

import android.os.Message;

/**
 * 支付请求线程
 */
final class VcnPaymentRequestThread extends Thread {
    final VcnCardPayActivity activity;

    VcnPaymentRequestThread(VcnCardPayActivity activity) {
    	this.activity = activity;
    }

    @Override
    public final void run() {
    	VcnCardPayActivity.submitPayment(activity);
		Message msg = new Message();
		msg.what = 3;
		activity.resultHandler.sendMessage(msg);
    }
}
