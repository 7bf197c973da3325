/*
 * Second-button listener of the insufficient-balance dialog built by PhonePayNextListener.
 * Clicking it calls PhonePayVerifyActivity.showDialog on the static currentActivity.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

final class DismissListener implements View.OnClickListener
{
	final PhonePayNextListener nextListener;

	DismissListener(PhonePayNextListener nextListener)
	{
		this.nextListener = nextListener;
	}

	@Override
	public void onClick(View v)
	{
		PhonePayVerifyActivity.showDialog(PhonePayVerifyActivity.currentActivity);
	}
}
