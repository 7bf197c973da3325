/*
 * Runs submitAirDeposit off the UI thread, then posts message 3 to the activity's handler;
 * PayResultHandler reads code 3 as the top-up reply held in activity.result.
 */
package elririo.global.payment.ui.pay;

import android.os.Message;

final class PayResultThread extends Thread {

	final PhonePayConfirmCodeActivity activity;

	PayResultThread(PhonePayConfirmCodeActivity activity) {
		super();
		this.activity = activity;
	}

	public final void run() {
		activity.submitAirDeposit();

		Message msg = new Message();
		msg.what = 3;
		activity.handler.sendMessage(msg);
	}
}
