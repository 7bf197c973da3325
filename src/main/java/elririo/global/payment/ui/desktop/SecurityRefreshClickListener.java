/*
 * Security-center click handler whose only action is calling the static showDialog with the held
 * activity.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

final class SecurityRefreshClickListener implements View.OnClickListener {
    private final SecurityCenterActivity activity;

    SecurityRefreshClickListener(SecurityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SecurityCenterActivity.showDialog(this.activity);
    }
}
