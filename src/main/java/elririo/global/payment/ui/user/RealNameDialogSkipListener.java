/*
 * "Do not remind" button of that prompt: besides calling showDialog, it saves the query flag as
 * "true", which RealNameQueryCallback checks before showing the prompt again.
 */
package elririo.global.payment.ui.user;

import android.view.View;

/**
 * 实名跳过监听
 */
final class RealNameDialogSkipListener implements View.OnClickListener {
    final RealNameQueryCallback callback;

    RealNameDialogSkipListener(RealNameQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        UserAccountActivity.showDialog(callback.activity.activity);
        UserAccountActivity.saveQueryFlag(callback.activity, "true");
    }
}
