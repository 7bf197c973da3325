/*
 * Shows the result of a balance lookup on the verify screen. On success it puts the cached
 * AppConfig2.balance into remarkText in orange. Otherwise it shows a toast and finishes the screen
 * held in QQPayVerifyActivity.instance.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import elririo.global.payment.config.AppConfig2;

final class BalanceQueryHandler extends Handler {
    final QQPayVerifyActivity activity;

    BalanceQueryHandler(QQPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // Only arg1 == 1 counts as success; any other value, including an unset 0, takes the
        // failure path.
        if (message.arg1 == 1) {
            this.activity.remarkText.setText(Html.fromHtml("<font color=#ea5604>" + AppConfig2.balance + "</font>"));
        } else {
            this.activity.showShortToast("查询余额失败");
            QQPayVerifyActivity.instance.finish();
        }
    }
}
