/*
 * Loads the saved transfer accounts in the background: it calls requestBankAccInfo in mode "1"
 * with the activity's cardType, then posts message 1 to TransferRecordHandler.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

final class LoadTransferRecordThread extends Thread
{
	final TransferPersonActivity activity;

	LoadTransferRecordThread(TransferPersonActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		TransferPersonActivity.requestBankAccInfo(activity, "1", activity.cardType, "");
		Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
