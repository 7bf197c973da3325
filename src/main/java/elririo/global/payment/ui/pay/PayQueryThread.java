/*
 * Runs sendSms off the UI thread, then posts message 7 to the activity's handler; PayResultHandler
 * reads code 7 as the SMS reply.
 */
package elririo.global.payment.ui.pay;

import android.os.Message;

final class PayQueryThread extends Thread {

	final PhonePayConfirmCodeActivity activity;

	PayQueryThread(PhonePayConfirmCodeActivity activity) {
		super();
		this.activity = activity;
	}

	public final void run() {
		activity.sendSms();
		Message msg = new Message();
		msg.what = 7;
		activity.handler.sendMessage(msg);
	}
}
