/*
 * First-button listener of the insufficient-balance dialog built by PhonePayNextListener. It calls
 * PhonePayVerifyActivity.showDialog on currentActivity, then opens VoucherPayActivity with the
 * left-push transition.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.user.VoucherPayActivity;

final class VoucherRedirectListener implements View.OnClickListener
{
	final PhonePayNextListener nextListener;

	VoucherRedirectListener(PhonePayNextListener nextListener)
	{
		this.nextListener = nextListener;
	}

	@Override
	public void onClick(View v)
	{
		PhonePayVerifyActivity.showDialog(PhonePayVerifyActivity.currentActivity);
		Intent intent = new Intent();
		// The intent's context is the static currentActivity, while startActivity and the
		// transition use the activity held by nextListener.
		intent.setClass(PhonePayVerifyActivity.currentActivity, VoucherPayActivity.class);
		nextListener.activity.startActivity(intent);
		nextListener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

}
