package elririo.global.payment.ui;

import android.view.View;

/**
 * Used when the account has no bound phone: dismisses the dialog and closes the screen.
 */
final class ConfirmFinishListener implements View.OnClickListener {
    final FindPasswordHandler parent;

    ConfirmFinishListener(FindPasswordHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        BaseActivity.cardLoginPending = 1;
        FindPasswordActivity.showDialog(parent.activity.activityRef);
        parent.activity.activityRef.finish();
    }
}
