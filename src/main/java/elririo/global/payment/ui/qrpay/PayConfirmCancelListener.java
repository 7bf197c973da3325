/*
 * Negative button of the pay confirmation dialog; it reaches the activity through the
 * PayConfirmClickListener that built it and only calls showDialog.
 */
package elririo.global.payment.ui.qrpay;

import android.view.View;

final class PayConfirmCancelListener implements android.view.View.OnClickListener {
    final PayConfirmClickListener clickListener;

    PayConfirmCancelListener(PayConfirmClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        PayConfirmActivity.showDialog(clickListener.activity);
    }
}
