package elririo.global.payment.ui.relevance;

import android.view.View;

/**
 * Closes the confirmation dialog and then unbinds the selected card (bindSelectedCard, signFlag 2).
 */
final class BarCardUnbindConfirmListener implements View.OnClickListener {
    final BarCardActionDialogListener parent;

    BarCardUnbindConfirmListener(BarCardActionDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        RelevanceBarCardActivity.showDialog(parent.activity);
        RelevanceBarCardActivity.bindSelectedCard(parent.activity);
    }

}
