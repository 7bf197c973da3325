/*
 * Positive button of the bind prompt: calls showDialog, then reruns queryAccounts on the activity.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

final class BindCardClickListener implements View.OnClickListener {
    final BankCardListCallback outer;

    BindCardClickListener(BankCardListCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        RelevanceBarCardActivity.showDialog(this.outer.activity);
        this.outer.activity.queryAccounts();
    }

}
