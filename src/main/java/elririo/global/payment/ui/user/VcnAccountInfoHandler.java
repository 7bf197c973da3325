/*
 * Handles the account lookup reply on the VCN card pay screen. It parses msg.obj with
 * AccQueryExParser. On 0000 it saves the card number and picks tranCode by comparing the user's
 * currency with the returned one. A bad code clears cardNo and toasts; an empty reply shows the
 * network error text and finishes the activity.
 */
package elririo.global.payment.ui.user;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentRecord;
import elririo.global.payment.parse.AccQueryExParser;

/**
 * 账号信息Handler
 */
final class VcnAccountInfoHandler extends Handler {
    final VcnCardPayActivity activity;

    VcnAccountInfoHandler(VcnCardPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        activity.hideLoading();
        String response = (String) msg.obj;
        if (!response.equals("")) {
            PaymentRecord record = AccQueryExParser.parse(response);
            if ("0000".equals(record.getCode())) {
                activity.cardNo = record.getSignedRequest().getCardNo();

                // The comparison ignores case, so "CNY" against "cny" selects 8004, while a null
                // returned currency compares unequal and selects 8034.
                if (activity.userInfo.getCurrency().equalsIgnoreCase(
                        record.getSignedRequest().getCurrency())) {
                    // 币种相同
                    activity.tranCode = "8004";
                } else {
                    // 币种不同
                    activity.tranCode = "8034";
                }
            } else {
                // On a lookup failure tranCode keeps its earlier value and cardNo is cleared.
                activity.cardNo = null;
                activity.showShortToast("输入账号不正确，请重新输入");
            }
        } else {
        	activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
        	activity.finish();
        }
    }
}
