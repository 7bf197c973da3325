/*
 * Confirm button of that same dialog; it calls submitSignup on the activity held by
 * OpenForeignConfirmHandler.
 */
package elririo.global.payment.ui.user;

import android.view.View;

final class OpenConfirmListener implements View.OnClickListener {

	final OpenForeignConfirmHandler handler;

	OpenConfirmListener(OpenForeignConfirmHandler handler) {
		this.handler = handler;
	}

	public final void onClick(View view) {
		this.handler.activity.submitSignup();
	}
}
