package elririo.global.payment.ui.relevance;

import android.view.View;

/**
 * Cancel button of the close prompt: only closes the prompt.
 */
final class ActualDepositCancelListener implements View.OnClickListener {
    final ActualDepositActivity activity;

    ActualDepositCancelListener(ActualDepositActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaves the screen open. Nothing is submitted or finished.
     */
    @Override
    public final void onClick(View v) {
        ActualDepositActivity.showDialog(activity);
    }
}
