/*
 * Click handler that only calls showDialog with the activity's self reference; it sends no
 * request.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

final class EpayAccountRefreshClickListener implements View.OnClickListener {
    final RelevanceEpayAccountActivity activity;

    EpayAccountRefreshClickListener(RelevanceEpayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RelevanceEpayAccountActivity.showDialog(this.activity.self);
    }

}
