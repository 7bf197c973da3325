/*
 * Opens the bank spinner when UserAccountActivity.serviceStore already holds accounts, and
 * otherwise starts the account-binding flow instead of offering an empty list.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

import elririo.global.payment.ui.user.UserAccountActivity;

final class BankSpinnerClickListener implements View.OnClickListener {
    final RelevanceBankCardActivity activity;

    BankSpinnerClickListener(RelevanceBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 还没有任何银行账户
        if (UserAccountActivity.serviceStore.accounts.size() <= 0) {
            RelevanceBankCardActivity.startBindAccount(activity);
        } else {
            activity.bankSpinner.performClick();
        }
    }
}
