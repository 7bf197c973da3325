/*
 * Shows the email input area while the checkbox is checked and removes it from the layout while
 * unchecked, writing straight to the activity's emailLayout field on each toggle.
 */
package elririo.global.payment.ui.traveler;

import android.view.View;
import android.widget.CompoundButton;

final class EmailToggleListener implements CompoundButton.OnCheckedChangeListener {
    final TravelerReward4RegisterActivity activity;

    EmailToggleListener(TravelerReward4RegisterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        activity.emailLayout.setVisibility(isChecked ? View.VISIBLE
                : View.GONE);
    }
}
