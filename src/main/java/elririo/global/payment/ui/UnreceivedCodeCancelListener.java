package elririo.global.payment.ui;

import android.view.View;

/**
 * Click handler for the not-received-code cancel action; it only opens a dialog.
 */
final class UnreceivedCodeCancelListener implements View.OnClickListener {
	final PhoneCheckCodeActivity activity;

	UnreceivedCodeCancelListener(final PhoneCheckCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Shows the dialog for the static current activity, not the activity stored in this
		// listener.
		BaseActivity.showDialog(PhoneCheckCodeActivity.currentActivity);
	}

}
