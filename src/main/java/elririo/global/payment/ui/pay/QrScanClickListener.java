/*
 * On click, runs the verify activity's queryCardFee with code "8015" and routes the reply to a new
 * QrScanResultHandler.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

final class QrScanClickListener implements View.OnClickListener {
    final QQPayVerifyActivity activity;

    QrScanClickListener(QQPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.queryCardFee("8015", new QrScanResultHandler(this));
    }
}
