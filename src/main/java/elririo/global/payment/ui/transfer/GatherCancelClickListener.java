/*
 * Cancel button of the no-bound-card prompt: calls showDialog and then finishes the list activity
 * without adding a card.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

final class GatherCancelClickListener implements View.OnClickListener {
	final GatherAccountHandler handler;
	GatherCancelClickListener(GatherAccountHandler handler) {
		this.handler = handler;
	}

	public final void onClick(View v) {
		GatherAccountManagerActivity.showDialog(handler.activity.self);
		handler.activity.self.finish();
	}
}
