/*
 * Handles the cancel button of the low-balance prompt by calling YctPayVerifyActivity.showDialog
 * on the shared activity instance.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

final class CancelBalanceClickListener implements View.OnClickListener{

	final BalanceCheckClickListener parent;
	
	CancelBalanceClickListener(BalanceCheckClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(View v) {
		YctPayVerifyActivity.showDialog(YctPayVerifyActivity.instance);
	}
}
