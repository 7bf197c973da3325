/*
 * Close handler: calls showDialog with the activity's self reference, finishes the activity and
 * applies the push_right transition.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

import elririo.global.payment.R;

final class EpayAccountCloseClickListener implements View.OnClickListener {
    final RelevanceEpayAccountActivity activity;

    EpayAccountCloseClickListener(RelevanceEpayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RelevanceEpayAccountActivity.showDialog(this.activity.self);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

}
