/*
 * Receives the result of a balance query on the handler's thread and then either shows the balance
 * or leaves the payment screen.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import elririo.global.payment.config.AppConfig2;

final class BalanceQueryHandler3 extends Handler {

    /**
     * 构造函数
     * @param activity 对外部类的引用
     */
     BalanceQueryHandler3(GamePayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // An arg1 of 1 means success and shows whatever AppConfig2.balance holds when the message
        // is handled, in an orange font; any other value shows a failure toast and finishes the
        // shared instance.
        if(msg.arg1 == 1) {
            activity.amountView.setText(Html.fromHtml("<font color=#ea5604>" + AppConfig2.balance + "</font>"));
        } else {
            activity.showShortToast("查询余额失败");
            GamePayVerifyActivity.instance.finish();
        }
    }
    final GamePayVerifyActivity activity;
}
