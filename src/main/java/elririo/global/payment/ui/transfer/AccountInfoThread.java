package elririo.global.payment.ui.transfer;

import android.os.Message;

final class AccountInfoThread extends Thread {
	final FundsToBankConfirmCodeActivity activity;

	AccountInfoThread(final FundsToBankConfirmCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Posts what 3 once the status query returns. The handler opens the success screen if
		// responseBody is non-empty.
		FundsToBankConfirmCodeActivity.requestBankAccInfo(activity);
		// This is sent after the blocking query returns. A new Message is built each time because
		// a sent Message belongs to the queue.
		Message msg = new Message();
		msg.what = 3;
		activity.handler.sendMessage(msg);
	}
}
