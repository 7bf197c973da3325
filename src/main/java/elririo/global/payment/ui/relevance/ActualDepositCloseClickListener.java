/*
 * On click, calls the activity's showDialog, then finishes the activity with the push_right
 * transition, the same steps as the Dismiss listener.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

import elririo.global.payment.R;

final class ActualDepositCloseClickListener implements View.OnClickListener {
    final ActualDepositCallback outer;

    ActualDepositCloseClickListener(ActualDepositCallback outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(View view) {
        ActualDepositActivity.showDialog(this.outer.activity);
        this.outer.activity.finish();
        // The transition is set right after finish so that the closing uses these animations.
        this.outer.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

}
