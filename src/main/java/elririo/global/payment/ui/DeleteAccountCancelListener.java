package elririo.global.payment.ui;

import android.view.View;

/**
 * Only dismisses the confirmation dialog; nothing is deleted.
 */
final class DeleteAccountCancelListener implements View.OnClickListener {
    final DeleteAccountListener owner;

    DeleteAccountCancelListener(DeleteAccountListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        LoginActivity.showDialog(owner.owner.loginActivity.context);
    }
}
