package elririo.global.payment.ui;

import android.os.Message;

/**
 * Runs rechargeCard off the main thread, then reports back through the activity's handler.
 */
final class FinishThread extends Thread {
	final RegisterVcnActivity activity;

	FinishThread(final RegisterVcnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Posts what=4 so the handler finishes registration on the main thread.
		RegisterVcnActivity.rechargeCard(activity);
		// Sent only after rechargeCard returns; if rechargeCard throws, no message is sent.
		final Message message = new Message();
		message.what = 4;
		activity.handler.sendMessage(message);
	}
}
