/*
 * Cancel button of the insufficient-balance dialog built in TransferConfirmClick; it only passes
 * the activity to TransferConfirmActivity.showDialog and starts nothing else.
 */
package elririo.global.payment.ui.transfer;

import android.view.View;

final class InsufficientBalanceCancelClick implements View.OnClickListener {
    
    InsufficientBalanceCancelClick(TransferConfirmClick confirmlistener) {
        this.confirmlistener = confirmlistener;
    }

    @Override
    public final void onClick(View v) {
        TransferConfirmActivity.showDialog(confirmlistener.activity.activity);
    }

    final TransferConfirmClick confirmlistener;
}
