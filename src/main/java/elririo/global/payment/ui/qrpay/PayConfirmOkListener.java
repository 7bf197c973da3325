/*
 * Positive button of the pay confirmation dialog: it calls showDialog on the activity held by the
 * parent PayConfirmClickListener, then sends the payment through pay().
 */
package elririo.global.payment.ui.qrpay;

import android.view.View;

final class PayConfirmOkListener implements View.OnClickListener {
    final PayConfirmClickListener clickListener;

    PayConfirmOkListener(PayConfirmClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        PayConfirmActivity.showDialog(clickListener.activity);
        clickListener.activity.pay();
    }
}
