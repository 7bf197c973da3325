/*
 * Click handler that calls UserAccountActivity.showDialog with the activity field of the stored
 * UserAccountActivity, and does nothing else.
 */
package elririo.global.payment.ui.user;

import android.view.View;

final class AccountActionClickListener implements View.OnClickListener {
	final UserAccountActivity activity;
	
	AccountActionClickListener(UserAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		UserAccountActivity.showDialog(this.activity.activity);
	}
	
}
