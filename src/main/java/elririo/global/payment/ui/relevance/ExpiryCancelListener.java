/*
 * Cancel button of the expiry picker dialog: onClick does nothing, so the click only closes the
 * dialog through AlertDialog's own dismissal.
 */
package elririo.global.payment.ui.relevance;

import android.content.DialogInterface;

/**
 * 有效期设置 取消 按钮监听器
 */
final class ExpiryCancelListener implements DialogInterface.OnClickListener {
    final ExpiryPickerClickListener owner;

    ExpiryCancelListener(ExpiryPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
