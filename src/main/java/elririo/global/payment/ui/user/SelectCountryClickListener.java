/*
 * Click handler that opens SelectCountryAreaActivity for a result with request code 3. This code
 * differs from codes 1 and 2 used by PickContactClickListener.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.ui.SelectCountryAreaActivity;

final class SelectCountryClickListener implements View.OnClickListener {
	final TransferGlobalActivity activity;
	
	SelectCountryClickListener(TransferGlobalActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity.instance, SelectCountryAreaActivity.class);
		this.activity.startActivityForResult(intent, 3);
	}
}
