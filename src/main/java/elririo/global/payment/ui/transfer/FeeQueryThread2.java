/*
 * Runs the service-fee request off the main thread, then posts message code 5 to the activity's
 * handler to process the result.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

final class FeeQueryThread2 extends Thread {
	final FundsToBankConfirmActivity activity;

	FeeQueryThread2(final FundsToBankConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		FundsToBankConfirmActivity.requestServiceFee(activity);
		Message msg = new Message();
		msg.what = 5;
		activity.handler.sendMessage(msg);
	}
}
