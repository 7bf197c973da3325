/*
 * Click handler that only calls the activity's static showDialog; it sends no request.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final RelevanceBarCardActivity activity;

    RefreshClickListener(RelevanceBarCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RelevanceBarCardActivity.showDialog(this.activity);
    }

}
