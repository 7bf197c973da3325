/*
 * Click handler for the cancel text on the payment confirm page: it asks for confirmation in a
 * two-button dialog whose buttons reach the activity through this listener.
 */
package elririo.global.payment.ui.qrpay;

import android.view.View;

final class CancelPayClickListener implements android.view.View.OnClickListener {
    final PayConfirmActivity activity;

    CancelPayClickListener(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PayConfirmActivity.showTwoButtonDialog(activity, "确定取消本次交易？", "确定", "取消", new CancelPayOkListener(this), new CancelPayCancelListener(this));
    }
}
