package elririo.global.payment.ui;

import android.content.DialogInterface;

import elririo.global.payment.util.CardTextUtil;

/**
 * The chosen index maps to pendingItems; the password is cleared because the account changed.
 */
final class LoginChoiceListener implements DialogInterface.OnClickListener {
    final AccountLookupCallback owner;

    LoginChoiceListener(AccountLookupCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.owner.loginActivity.numberInput.setText(CardTextUtil.formatCardNumber(owner.owner.loginActivity.pendingItems.get(which)));
        owner.owner.loginActivity.cardNo = owner.owner.loginActivity.pendingItems.get(which);
        owner.owner.loginActivity.passwordInput.setPassword("");
    }
}
