/*
 * Cancel button of the password-change confirmation dialog. It calls showDialog on the activity
 * reached through the submit listener, then re-enables the submit button so the form can be sent
 * again.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

final class CancelPasswordChangeListener implements View.OnClickListener {
    final SubmitPasswordClickListener listener;

    CancelPasswordChangeListener(SubmitPasswordClickListener submitPasswordClickListener) {
        listener = submitPasswordClickListener;
    }

    @Override
    public final void onClick(View v) {
        ModifyPasswordActivity.showDialog(listener.activity);
        listener.activity.submitButton.setEnabled(true);
    }

}
