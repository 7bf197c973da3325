/*
 * Starts a card-fee query with request code 7001 and hands the reply to a new
 * QuickPayResponseHandler, which reaches the activity through this listener.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

final class QuickPayClickListener implements View.OnClickListener {

	final YctPayVerifyActivity activity;

	QuickPayClickListener(YctPayVerifyActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.queryCardFee("7001", new QuickPayResponseHandler(this));
	}
}
