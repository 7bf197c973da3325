/*
 * Cancel button of the unbind confirmation: it only calls RelevanceBarCardActivity.showDialog, so
 * the card is not unbound.
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

final class BarCardUnbindCancelListener implements View.OnClickListener {
    final BarCardActionDialogListener parent;

    BarCardUnbindCancelListener(BarCardActionDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        RelevanceBarCardActivity.showDialog(parent.activity);
    }

}
