/*
 * Retry button on PhonePayVerifyActivity. It calls checkPayBusiness only when checkRealNameAuth
 * returns true; otherwise the click does nothing here.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

final class RetryClickListener implements View.OnClickListener
{
	final PhonePayVerifyActivity activity;

	RetryClickListener(PhonePayVerifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.checkRealNameAuth())
		{
			PhonePayVerifyActivity.checkPayBusiness(activity);
		}

	}

}
