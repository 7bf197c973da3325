/*
 * Confirm button of the password-change dialog. After showDialog it disables the submit button,
 * makes loading uncancelable and starts ModifyPasswordThread. ModifyPasswordHandler re-enables the
 * button when the thread's result arrives.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

final class ConfirmPasswordChangeListener implements View.OnClickListener {
    final SubmitPasswordClickListener listener;

    ConfirmPasswordChangeListener(SubmitPasswordClickListener submitPasswordClickListener) {
        listener = submitPasswordClickListener;
    }

    @Override
    public final void onClick(View v) {
        ModifyPasswordActivity.showDialog(listener.activity);
        listener.activity.submitButton.setEnabled(false);
        listener.activity.setLoadingCancelable(false);
        new ModifyPasswordThread(listener.activity).start();
    }

}
