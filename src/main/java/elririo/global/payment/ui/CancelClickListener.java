package elririo.global.payment.ui;

import android.view.View;

/**
 * Only dismisses the dialog; the find-password screen stays open.
 */
final class CancelClickListener implements View.OnClickListener {
    final FindPasswordHandler parent;

    CancelClickListener(FindPasswordHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        FindPasswordActivity.showDialog(parent.activity.activityRef);
    }
}
