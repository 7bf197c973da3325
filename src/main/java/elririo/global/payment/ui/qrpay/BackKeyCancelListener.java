/*
 * Negative button of the back-key confirmation dialog: it only calls PayConfirmActivity.showDialog
 * on the activity and sends no request.
 */
package elririo.global.payment.ui.qrpay;

import android.view.View;

final class BackKeyCancelListener implements View.OnClickListener {
    final PayConfirmActivity activity;

    BackKeyCancelListener(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PayConfirmActivity.showDialog(activity);
    }
}
