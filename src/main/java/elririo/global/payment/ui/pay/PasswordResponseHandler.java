/*
 * Handles the reply to the 0601 query sent after the password is entered. It hides the loading
 * view, parses the reply and, on response code 0000, refreshes the shared AppConfig2 limits from
 * the record. If the sale price fits within both the limit in dayUpperLimit and the remaining
 * monthly limit, it starts BalanceRefreshThread, whose message returns to the activity's handler.
 * Otherwise it shows a limit dialog.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.PaymentStatusPair;
import elririo.global.payment.model.PaymentStatusRecord;
import elririo.global.payment.parse.AvailableBalanceParser;

final class PasswordResponseHandler extends Handler {

    final PasswordConfirmListener listener;
    
    PasswordResponseHandler(PasswordConfirmListener pcl) {
        super();
        this.listener = pcl;
    }

    public final void handleMessage(Message msg) {
        listener.parent.activity.hideLoading();
        String response = (String) msg.obj;
        // Null or empty replies are dropped silently after loading is hidden.
        if (response == null || response.equals("")) {
            return;
        }
        PaymentStatusPair statusPair = AvailableBalanceParser.parseAvailableBalance(response);
        String statusCode = statusPair.getHeader().getRespCode();
        if ("0000".equals(statusCode)) {
            PaymentStatusRecord statusRecord = statusPair.getRecord();
            if (statusRecord != null) {
                String monthSpent = statusRecord.getMonthSpent();
                String monthUpperLimit = statusRecord.getMonthUpperLimit();
                String dayUpperLimit = statusRecord.getSingleLimit();
                String centerDayUpperLimit = statusRecord.getCenterDayUpperLimit();
                String centerOnceUpperLimit = statusRecord.getCenterOnceUpperLimit();
                if (!TextUtils.isEmpty(monthSpent) && !TextUtils.isEmpty(monthUpperLimit)) {
                    // Upper limit minus spent, then formatted, e.g. 2000 and 350 give 1650.0
                    // before formatAmount; skipped unless both strings are non-empty.
                    AppConfig2.monthRemainingLimit = String.valueOf(Double.parseDouble(monthUpperLimit) - Double.parseDouble(monthSpent));
                    AppConfig2.monthRemainingLimit = YctPayVerifyActivity.formatAmount(AppConfig2.monthRemainingLimit);
                }
                // A null field leaves the stored value from an earlier reply in place; an empty
                // string is still passed to formatAmount.
                if (monthUpperLimit != null) {
                    AppConfig2.monthUpperLimit = YctPayVerifyActivity.formatAmount(monthUpperLimit);
                }
                if (dayUpperLimit != null) {
                    AppConfig2.dayUpperLimit = YctPayVerifyActivity.formatAmount(dayUpperLimit);
                }
                if (centerDayUpperLimit != null) {
                    AppConfig2.centerDayUpperLimit = YctPayVerifyActivity.formatAmount(centerDayUpperLimit);
                }
                if (centerOnceUpperLimit != null) {
                    AppConfig2.centerOnceUpperLimit = YctPayVerifyActivity.formatAmount(centerOnceUpperLimit);
                }
            }
            // Uses the stored limits even when the record was null. The first check wins, so a
            // price over both limits reports the 笔 limit.
            if (Double.parseDouble(listener.parent.activity.salePrice) > Double.parseDouble(AppConfig2.dayUpperLimit)) {
                listener.parent.activity.showRealNameDialog("超过消费额度", AppConfig2.dayUpperLimit, "笔");
            } else if (Double.parseDouble(listener.parent.activity.salePrice) > Double.parseDouble(AppConfig2.monthRemainingLimit)) {
                listener.parent.activity.showRealNameDialog("超过消费额度", AppConfig2.monthUpperLimit, "月");
            } else {
                // The loading view is made non-cancelable just before the refresh thread starts,
                // so it cannot be dismissed while the thread works.
                listener.parent.activity.setLoadingCancelable(false);
                new BalanceRefreshThread(listener.parent.activity).start();
            }
        } else {
            // Any code other than 0000 shows the network-error string from resources.
            listener.parent.activity.showShortToast(listener.parent.activity.getResources().getString(
                    R.string.net_abnormal));
        }
    }
}
