/*
 * On click, shows the ChangePasswordActivity dialog for the held listener's current activity, then
 * enables that activity's submit button again.
 */
package elririo.global.payment.ui;

import android.view.View;

final class ChangePasswordButtonListener implements View.OnClickListener {
	final PasswordSubmitListener holder;

	ChangePasswordButtonListener(PasswordSubmitListener holder) {
		this.holder = holder;
	}

	public final void onClick(View paramView) {
		ChangePasswordActivity.showDialog(holder.activity.currentActivity2);
		holder.activity.submitButton.setEnabled(true);
		return;
	}
}
