/*
 * Calls showDialog, then queryAccounts, the same two steps as the bind prompt's positive button.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

final class SubmitClickListener2 implements View.OnClickListener {
    final RelevanceBarCardActivity activity;

    SubmitClickListener2(RelevanceBarCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RelevanceBarCardActivity.showDialog(this.activity);
        this.activity.queryAccounts();
    }
}
