/*
 * Negative button of the bind prompt: calls showDialog and finishes the activity, without the
 * push_right transition the close handlers use.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

final class CancelBindClickListener implements View.OnClickListener {
    final BankCardListCallback outer;

    CancelBindClickListener(BankCardListCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        RelevanceBarCardActivity.showDialog(this.outer.activity);
        this.outer.activity.finish();
    }

}
