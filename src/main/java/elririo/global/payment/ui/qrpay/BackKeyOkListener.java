/*
 * Positive button of the back-key confirmation dialog: it calls PayConfirmActivity.showDialog
 * first and then sends the cancel-payment request through cancelPay.
 */
package elririo.global.payment.ui.qrpay;

import android.view.View;

final class BackKeyOkListener implements View.OnClickListener {
    final PayConfirmActivity activity;

    BackKeyOkListener(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PayConfirmActivity.showDialog(activity);
        activity.cancelPay();
    }
}
