/*
 * Sends the pay-to-bank request in the background, then posts message code 4 to the activity's
 * handler, where the submission reply is examined.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

final class TransferSubmitThread extends Thread {
	final FundsToBankConfirmCodeActivity activity;

	TransferSubmitThread(final FundsToBankConfirmCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		FundsToBankConfirmCodeActivity.requestPayToBank(activity);
		Message msg = new Message();
		msg.what = 4;
		activity.handler.sendMessage(msg);
	}
}
