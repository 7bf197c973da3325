/*
 * Deletes one saved transfer account in the background. It calls requestBankAccInfo with mode "0"
 * and the account number at the given list position, then posts message 2 to
 * TransferRecordHandler.
 */
package elririo.global.payment.ui.transfer;

import android.os.Message;

import elririo.global.payment.model.AccountInfo;

final class DeleteTransferRecordThread extends Thread
{
	final DeleteRecordClick task;
	private final int index;

	DeleteTransferRecordThread(DeleteRecordClick listener, int index)
	{
		task = listener;
		this.index = index;
	}

	public final void run()
	{
		// index must still be a valid position in personList when the thread runs, or get()
		// throws.
		final AccountInfo account = (AccountInfo) task.listener.activity.personList.get(index);
		TransferPersonActivity.requestBankAccInfo(task.listener.activity, "0", "", account.getAccountNumber());
		final Message message = new Message();
		// arg1 carries the row position back to the handler, which removes that row.
		message.arg1 = index;
		message.what = 2;
		task.listener.activity.handler.sendMessage(message);
	}
}
