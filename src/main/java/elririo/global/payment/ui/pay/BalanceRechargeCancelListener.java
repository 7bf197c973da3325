/*
 * PayAmountClickListener passes this as the second listener of its low-balance prompt. A click
 * passes QQPayVerifyActivity.instance to showDialog.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

final class BalanceRechargeCancelListener implements View.OnClickListener {
    final PayAmountClickListener parent;

    BalanceRechargeCancelListener(PayAmountClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        QQPayVerifyActivity.showDialog(QQPayVerifyActivity.instance);
    }
}
