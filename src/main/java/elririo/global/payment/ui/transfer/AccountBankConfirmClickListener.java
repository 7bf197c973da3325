package elririo.global.payment.ui.transfer;

import android.view.View;

final class AccountBankConfirmClickListener implements View.OnClickListener {

	final AccountBankConfirmctivity confirmActivity;
	AccountBankConfirmClickListener(AccountBankConfirmctivity confirmActivity) {
		this.confirmActivity = confirmActivity;
	}

	/**
	 * The loading dialog is made non-cancelable before the confirm request starts, so the user
	 * cannot dismiss it while the request is in flight.
	 */
	public final void onClick(View arg0) {
		confirmActivity.setLoadingCancelable(false);
		AccountBankConfirmThread rt = new AccountBankConfirmThread(confirmActivity);
		rt.start();
	}
	
}
