/*
 * Forwards a click on this view to coinTypeSpinner, so its dropdown opens as if the spinner itself
 * were tapped.
 */
package elririo.global.payment.ui;

import android.view.View;

final class RegisterVcnSpinnerClickListener implements View.OnClickListener {
	final RegisterVcnActivity activity;

	RegisterVcnSpinnerClickListener(final RegisterVcnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.coinTypeSpinner.performClick();
	}

}
