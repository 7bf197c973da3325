/*
 * Click handler that opens CreditLicenceActivity with the title extra "zzm_global", using the
 * activity's instance field as the context, then applies the slide-in transition after
 * startActivity.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.CreditLicenceActivity;

final class LicenceClickListener implements View.OnClickListener {
	final TransferGlobalActivity activity;
	
	LicenceClickListener(TransferGlobalActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent licenseIntent = new Intent();
		licenseIntent.putExtra("title", "zzm_global");
		licenseIntent.setClass(activity.instance, CreditLicenceActivity.class);
		activity.startActivity(licenseIntent);
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}
}
