/*
 * Click handler that only calls the activity's static showDialog; it sends no request.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

final class AutoDepositRefreshClickListener implements View.OnClickListener {
    final AutoDepositActivity activity;

    AutoDepositRefreshClickListener(AutoDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AutoDepositActivity.showDialog(this.activity);
    }

}
