/*
 * Close handler: calls showDialog with the activity's activity field, finishes the activity and
 * applies the push_right transition.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

import elririo.global.payment.R;

final class GlobalpayAccountCloseClickListener implements View.OnClickListener {
    final RelevanceGlobalpayAccountActivity activity;

    GlobalpayAccountCloseClickListener(RelevanceGlobalpayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RelevanceGlobalpayAccountActivity.showDialog(this.activity.activity);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

}
