/*
 * Starts a card-fee query with request code 8015 and hands the reply to a new
 * ConsumeResponseHandler, which reaches the activity through this listener.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

final class ConsumeClickListener implements View.OnClickListener {

	final YctPayVerifyActivity activity;

	ConsumeClickListener(YctPayVerifyActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.queryCardFee("8015", new ConsumeResponseHandler(this));
	}
}
