/*
 * Forwards a click on the view it is attached to onto cardTypeSpinner, which opens the spinner's
 * choices.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

final class CardTypeSpinnerClickListener implements View.OnClickListener {
    final RelevanceBankCardActivity activity;

    CardTypeSpinnerClickListener(RelevanceBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.cardTypeSpinner.performClick();
    }
}
