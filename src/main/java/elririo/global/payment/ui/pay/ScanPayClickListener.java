/*
 * Starts a card-fee query with request code 8015, the same code ConsumeClickListener uses, and
 * passes the reply to a new ScanPayResponseHandler.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

final class ScanPayClickListener implements View.OnClickListener {

	final YctPayVerifyActivity activity;

	ScanPayClickListener(YctPayVerifyActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.queryCardFee("8015", new ScanPayResponseHandler(this));
	}
}
