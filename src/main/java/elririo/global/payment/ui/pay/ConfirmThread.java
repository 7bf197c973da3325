package elririo.global.payment.ui.pay;

import android.os.Message;

/**
 * Places the order (sendDirectCharge) off the main thread once ConfirmResponseHandler has found it
 * within the limits, then posts what 3 to the activity handler.
 */
final class ConfirmThread extends Thread
{
	final QQPayConfirmCodeActivity activity;

	ConfirmThread(QQPayConfirmCodeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// The message goes out only after sendDirectCharge returns, so a throw here means no message
		// is sent.
		QQPayConfirmCodeActivity.sendDirectCharge(activity);
		Message msg = new Message();
		msg.what = 3;
		activity.handler.sendMessage(msg);
	}
}
