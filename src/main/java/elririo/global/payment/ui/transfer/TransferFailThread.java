/*
 * Runs the bank-account info request in the background, then posts message code 5 to the
 * activity's handler so the reply is read on the main thread.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

final class TransferFailThread extends Thread {
	final FundsToBankConfirmCodeActivity activity;

	TransferFailThread(final FundsToBankConfirmCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		FundsToBankConfirmCodeActivity.requestBankAccInfo(activity);
		final Message msg = new Message();
		msg.what = 5;
		activity.handler.sendMessage(msg);
	}
}
