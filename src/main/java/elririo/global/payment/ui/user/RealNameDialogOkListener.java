package elririo.global.payment.ui.user;

import android.view.View;

/**
 * 实名确定点击
 */
final class RealNameDialogOkListener implements View.OnClickListener {
    final RealNameQueryCallback callback;

    RealNameDialogOkListener(RealNameQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // "Got it" only closes the dialog, so the rejection prompt shows again on the next query.
        UserAccountActivity.showDialog(callback.activity.activity);
    }
}
