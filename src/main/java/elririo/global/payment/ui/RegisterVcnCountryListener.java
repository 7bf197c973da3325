/*
 * Opens SelectCountryAreaActivity for a result with request code 3. That screen answers with
 * result code 1 and the chosen country and area code as extras.
 */
package elririo.global.payment.ui;

import android.content.Intent;
import android.view.View;

final class RegisterVcnCountryListener implements View.OnClickListener {
	final RegisterVcnActivity activity;

	RegisterVcnCountryListener(final RegisterVcnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		Intent intent = new Intent(activity.activity,
				SelectCountryAreaActivity.class);
		activity.startActivityForResult(intent, 3);
	}
}
