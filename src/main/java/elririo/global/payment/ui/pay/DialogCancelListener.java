/*
 * Acts as the negative button of the password dialog; its empty onClick lets the dialog close by
 * the framework default, and no payment step runs.
 */
package elririo.global.payment.ui.pay;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener{

	final BalanceCheckClickListener parent;
	
	DialogCancelListener(BalanceCheckClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
