/*
 * Button listener on PhonePayVerifyActivity. It starts the "8015" card-fee query and sends the
 * reply to a new QueryCodeHandler bound to this listener.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

final class QueryCodeListener implements View.OnClickListener
{
	final PhonePayVerifyActivity activity;

	QueryCodeListener(PhonePayVerifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.queryCardFee("8015", new QueryCodeHandler(this));
	}
}
