/*
 * Runs requestServiceFee off the UI thread and then posts message 5, which
 * AccountBankConfirmHandler handles to show the fee.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

final class QueryServiceFeeThread extends Thread
{
	final AccountBankConfirmctivity activity;

	QueryServiceFeeThread(AccountBankConfirmctivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		AccountBankConfirmctivity.requestServiceFee(activity);
		Message message = new Message();
		message.what = 5;
		activity.mHandler.sendMessage(message);
	}
}
