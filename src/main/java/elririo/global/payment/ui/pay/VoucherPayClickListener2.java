/*
 * Handles the confirm button of the low-balance prompt from BalanceCheckClickListener. It calls
 * YctPayVerifyActivity.showDialog on the shared instance, then opens VoucherPayActivity with a
 * slide-left transition.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.user.VoucherPayActivity;

final class VoucherPayClickListener2 implements View.OnClickListener{

	final BalanceCheckClickListener parent;
	
	VoucherPayClickListener2(BalanceCheckClickListener parent) {
		this.parent = parent;
	}

	public final void onClick(View v) {
		// showDialog runs before the new screen starts, the same call CancelBalanceClickListener
		// makes.
		YctPayVerifyActivity.showDialog(YctPayVerifyActivity.instance);
		Intent toPayIntent = new Intent();
		toPayIntent.setClass(YctPayVerifyActivity.instance, VoucherPayActivity.class);
		parent.activity.startActivity(toPayIntent);
		// The transition must follow startActivity to apply to the screen just launched.
		parent.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
