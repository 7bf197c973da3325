/*
 * Starts the bank-confirm work on a background thread when clicked, first making the loading
 * indicator non-cancelable, and ignores clicks while the previous thread is still alive.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

final class AccountBankConfirmClickListener implements View.OnClickListener {

	final AccountBankConfirmctivity confirmActivity;
	private AccountBankConfirmThread confirmThread;
	AccountBankConfirmClickListener(AccountBankConfirmctivity confirmActivity) {
		this.confirmActivity = confirmActivity;
	}

	public final void onClick(View arg0) {
		// A finished or never-started thread lets a new one start; the guard covers only threads
		// started by this listener instance.
		if (confirmThread != null && confirmThread.isAlive()) {
			return;
		}
		confirmActivity.setLoadingCancelable(false);
		AccountBankConfirmThread rt = new AccountBankConfirmThread(confirmActivity);
		confirmThread = rt;
		rt.start();
	}
	
}
