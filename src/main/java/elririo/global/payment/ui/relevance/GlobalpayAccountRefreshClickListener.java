/*
 * Click handler that only calls showDialog with the activity's activity field; it sends no
 * request.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

final class GlobalpayAccountRefreshClickListener implements View.OnClickListener {
    final RelevanceGlobalpayAccountActivity activity;

    GlobalpayAccountRefreshClickListener(RelevanceGlobalpayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RelevanceGlobalpayAccountActivity.showDialog(this.activity.activity);
    }

}
