/*
 * Opens SelectCountryAreaActivity from the confirmation screen so a country area can be picked,
 * tagging the returned result with request code 3.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.ui.SelectCountryAreaActivity;

final class CountrySelectListener implements View.OnClickListener {
    final ModifyNumberConfirmActivity confirmActivity;

    CountrySelectListener(ModifyNumberConfirmActivity activity) {
        this.confirmActivity = activity;
    }

    public final void onClick(View view) {
        // The intent's context is the static currentActivity, not this listener's confirmActivity.
        final Intent intent = new Intent(ModifyNumberConfirmActivity.currentActivity, SelectCountryAreaActivity.class);
        this.confirmActivity.startActivityForResult(intent, 3);
    }
}
