/*
 * Toggles the saved-card panel: a visible panel is hidden, and a hidden one opens only when
 * accountRecords has at least one entry, so with an empty list the click does nothing.
 */
package elririo.global.payment.ui;

import android.view.View;

/**
 * 显示卡表
 */
final class LoginDropdownClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginDropdownClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.vcnPanelVisible) {
            activity.setVcnPanelVisible(false);
        } else if (activity.accountRecords.size() > 0) {
            activity.setVcnPanelVisible(true);
        }
    }
}
