package elririo.global.payment.ui.pay;

import android.os.Message;

/**
 * Runs queryOrder off the main thread, then posts what 3 to the activity handler.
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
		// The message goes out only after queryOrder returns, so a throw here means no message is
		// sent.
		QQPayConfirmCodeActivity.sendDirectCharge(activity);
		Message msg = new Message();
		msg.what = 3;
		activity.handler.sendMessage(msg);
	}
}
