package elririo.global.payment.ui.relevance;

import android.view.View;

/**
 * Starts the deposit confirmation when clicked.
 */
final class ActualDepositClickListener implements View.OnClickListener {
    final ActualDepositActivity activity;

    ActualDepositClickListener(ActualDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Every click calls confirmDeposit again; nothing here blocks repeated taps.
        ActualDepositActivity.confirmDeposit(activity);
    }
}
