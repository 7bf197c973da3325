package elririo.global.payment.ui.relevance;

import android.view.View;

/**
 * Cancel button of the "leave without submitting?" prompt: only closes the prompt.
 */
final class BankCardClickListener implements View.OnClickListener {
    final RelevanceBankCardActivity activity;

    BankCardClickListener(RelevanceBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RelevanceBankCardActivity.showDialog(activity);
    }
}
