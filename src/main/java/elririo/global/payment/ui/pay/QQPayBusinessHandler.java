package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.PaymentStatusPair;
import elririo.global.payment.model.PaymentStatusRecord;
import elririo.global.payment.parse.AvailableBalanceParser;

/**
 * Same limit refresh and checks as the QR-scan handler, but on success it opens the payment page
 * instead of the scanner.
 */
final class QQPayBusinessHandler extends Handler {
    final QQPayVerifyActivity activity;

    QQPayBusinessHandler(QQPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        this.activity.hideLoading();
        String response = (String) message.obj;
        // A null or empty reply does nothing beyond hiding the loading view.
        if (response != null && !response.equals("")) {
            PaymentStatusPair paymentInfo = AvailableBalanceParser.parseAvailableBalance(response);
            if ("0000".equals(paymentInfo.getHeader().getRespCode())) {
                PaymentStatusRecord status = paymentInfo.getRecord();
                // Without a record, the limits from an earlier reply stay in AppConfig2 and are
                // still used by the checks.
                if (status != null) {
                    String factorage = status.getMonthSpent();
                    String singleMax = status.getMonthUpperLimit();
                    String singleOnceMax = status.getSingleLimit();
                    // monthLimit comes from the centre day limit and daySum from the day total.
                    // Neither is used in the checks here.
                    String singleMonthMax = status.getCenterDayUpperLimit();
                    String daySum = status.getDayTradeAll();
                    // remainLimit is only recomputed when factorage is present, and it requires
                    // singleMax as well; for example 3000 - 5 = 2995.
                    if (factorage != null) {
                        AppConfig2.remainLimit = QQPayVerifyActivity.formatAmount(String.valueOf(Double.parseDouble(singleMax)
                                - Double.parseDouble(factorage)));
                    }
                    if (singleMax != null) {
                        AppConfig2.maxLimit = QQPayVerifyActivity.formatAmount(singleMax);
                    }
                    if (singleOnceMax != null) {
                        AppConfig2.onceLimit = QQPayVerifyActivity.formatAmount(singleOnceMax);
                    }
                    if (singleMonthMax != null) {
                        AppConfig2.monthLimit = QQPayVerifyActivity.formatAmount(singleMonthMax);
                    }
                    if (daySum != null) {
                        AppConfig2.daySum = QQPayVerifyActivity.formatAmount(daySum);
                    }
                }

                // The once limit is checked first, labelled per day. The remain limit is checked
                // next, and its dialog shows maxLimit labelled per month.
                if (Double.parseDouble(this.activity.amount) > Double.parseDouble(AppConfig2.onceLimit)) {
                    this.activity.showRealNameDialog("超过易刷额度", AppConfig2.onceLimit, "天");
                } else if (Double.parseDouble(this.activity.amount) > Double.parseDouble(AppConfig2.remainLimit)) {
                    // With maxLimit 3000 and 200 spent, remainLimit is 2800, so an amount of 2900
                    // shows 3000 in the dialog.
                    this.activity.showRealNameDialog("超过易刷额度", AppConfig2.maxLimit, "月");
                } else {
                    // Reached only when the amount is within both the once limit and the remaining
                    // limit.
                    QQPayVerifyActivity.startPosPay(this.activity);
                }
            } else {
                // Non-"0000" codes show the generic network text.
                this.activity.showShortToast(this.activity.getResources().getString(R.string.net_abnormal));
            }
        }
    }
}
