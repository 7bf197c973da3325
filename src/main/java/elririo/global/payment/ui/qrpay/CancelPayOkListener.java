/*
 * Positive button of the cancel-transaction dialog: it calls showDialog on the activity held by
 * the parent CancelPayClickListener, then sends the cancel request with cancelPay.
 */
package elririo.global.payment.ui.qrpay;

import android.view.View;

final class CancelPayOkListener implements View.OnClickListener {
    final CancelPayClickListener cancelListener;

    CancelPayOkListener(CancelPayClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public final void onClick(View view) {
        PayConfirmActivity.showDialog(cancelListener.activity);
        cancelListener.activity.cancelPay();
    }
}
