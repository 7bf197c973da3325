/*
 * Performs the account-binding request on a background thread, which sets bindResult on the
 * activity, then posts what 2 to the activity's handler, the case AddForeignAccountHandler acts
 * on.
 */
package elririo.global.payment.ui.user;

import android.os.Message;

// 添加银行卡后信息上传线程
final class AddForeignAccountThread extends Thread {

	final TransferForeignAddActivity activity;

	AddForeignAccountThread(TransferForeignAddActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		TransferForeignAddActivity.bindBankAccount(this.activity);
		Message message = new Message();
		message.what = 2;
		this.activity.handler.sendMessage(message);
	}
}
