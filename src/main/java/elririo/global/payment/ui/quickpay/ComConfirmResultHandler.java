/*
 * Handles the account-query reply for the combined confirm screen on the main thread. An empty
 * reply shows a network error and closes the screen. A reply with code 0000 picks the transfer
 * code and starts ComConfirmPollThread. Any other code only shows a toast, so the user can
 * re-enter the account.
 */
package elririo.global.payment.ui.quickpay;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentRecord;
import elririo.global.payment.parse.AccQueryExParser;

final class ComConfirmResultHandler extends Handler {
    final GatheringConfirmComActivity activity;

    ComConfirmResultHandler(GatheringConfirmComActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        this.activity.hideLoading();
        // The message's obj must be the reply string; the empty string is treated as no reply.
        String ss = (String) msg.obj;
        if (!ss.equals("")) {
            PaymentRecord paymentRecord = AccQueryExParser.parse(ss);
            if ("0000".equals(paymentRecord.getCode())) {
                // The same card as the user info's card selects 8004 and a different card selects
                // 8034; the comparison ignores case.
                if (this.activity.userInfo.getCardNo().equalsIgnoreCase(paymentRecord.getSignedRequest().getCardNo())) {
                    this.activity.tranCode = "8004";
                } else {
                    this.activity.tranCode = "8034";
                }
                new ComConfirmPollThread(this.activity).start();
                return;
            }
            this.activity.showShortToast("输入账号不正确，请重新输入");
            return;
        }
        this.activity.showShortToast(this.activity.getResources().getString(R.string.net_abnormal));
        this.activity.finish();
    }
}
