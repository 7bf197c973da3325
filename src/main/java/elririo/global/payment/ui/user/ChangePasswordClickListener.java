/*
 * Click handler that calls UserAccountActivity.showDialog and then opens ChangePasswordActivity
 * with the user's password, the card number and the activity's securityLevel as the extras
 * Password, CardNo and Type.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.ChangePasswordActivity;

final class ChangePasswordClickListener implements View.OnClickListener {
	final UserAccountActivity activity;
	
	ChangePasswordClickListener(UserAccountActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		UserAccountActivity.showDialog(this.activity.activity);
		Intent resetIntent = new Intent();
		resetIntent.setClass(this.activity.activity,
				ChangePasswordActivity.class);
		resetIntent.putExtra("Password", this.activity.userInfo5.getPassword());
		resetIntent.putExtra("Type",this. activity.securityLevel);
		resetIntent.putExtra("CardNo", this.activity.userInfo5.getCardNo());
		this.activity.startActivity(resetIntent);
		// Called after startActivity so that the slide animation applies to the screen just
		// launched.
		this.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
