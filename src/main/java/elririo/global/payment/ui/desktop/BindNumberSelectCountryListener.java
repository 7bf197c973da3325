/*
 * Click handler that opens SelectCountryAreaActivity for a result under request code 3. The chosen
 * area comes back to the activity's onActivityResult with that code.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.ui.SelectCountryAreaActivity;

final class BindNumberSelectCountryListener implements View.OnClickListener {
    private final BindNumberActivity activity;

    BindNumberSelectCountryListener(BindNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent's context is the static BindNumberActivity.currentActivity, not the held
        // activity field.
        Intent intent = new Intent(BindNumberActivity.currentActivity, SelectCountryAreaActivity.class);
        this.activity.startActivityForResult(intent, 3);
    }
}
