/*
 * Opens CreditLicenceActivity with the extra title "zcxy" and push-left animations.
 * overridePendingTransition is called right after startActivity so that it applies to this
 * transition.
 */
package elririo.global.payment.ui;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;

final class RegisterVcnLicenceListener implements View.OnClickListener {
	final RegisterVcnActivity activity;

	RegisterVcnLicenceListener(final RegisterVcnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent();
		intent.setClass(activity.activity, CreditLicenceActivity.class);
		intent.putExtra("title", "zcxy");
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

}
