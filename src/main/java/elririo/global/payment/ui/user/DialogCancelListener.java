/*
 * Cancel button of the charge entry's verification prompt; it only calls
 * UserAccountActivity.showDialog with the host activity, reached through the
 * ChargeEntryClickListener.
 */
package elririo.global.payment.ui.user;

import android.view.View;

/**
 * 弹窗关闭监听
 */
final class DialogCancelListener implements View.OnClickListener {
    final ChargeEntryClickListener entryListener;

    DialogCancelListener(ChargeEntryClickListener entryListener) {
        this.entryListener = entryListener;
    }

    @Override
    public final void onClick(View v) {
        UserAccountActivity.showDialog(entryListener.activity.activity);
    }
}
