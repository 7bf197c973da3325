/*
 * Negative button of the cancel-transaction dialog; it reaches the activity through the
 * CancelPayClickListener that built it and only calls showDialog.
 */
package elririo.global.payment.ui.qrpay;

import android.view.View;

final class CancelPayCancelListener implements android.view.View.OnClickListener {
    final CancelPayClickListener cancelListener;

    CancelPayCancelListener(CancelPayClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public final void onClick(View view) {
        PayConfirmActivity.showDialog(cancelListener.activity);
    }
}
