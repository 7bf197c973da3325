/*
 * Security-center click handler that calls showDialog and then opens BindNumberActivity through
 * the activity's startActivityWithAnim.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

final class SecurityOpenBindNumberListener implements View.OnClickListener {
    private final SecurityCenterActivity activity;

    SecurityOpenBindNumberListener(SecurityCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SecurityCenterActivity.showDialog(this.activity);
        this.activity.startActivityWithAnim(BindNumberActivity.class);
    }
}
