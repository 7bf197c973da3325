/*
 * Checks a payment-limit reply before opening the barcode screen. It parses message.obj and copies
 * the limits it finds into static AppConfig2 fields, each formatted by
 * QQPayVerifyActivity.formatAmount. It then tests the order amount against onceLimit and
 * remainLimit. If both checks pass, MyBarZxingActivity opens with the order details. If a limit is
 * exceeded, a real-name dialog shows that limit instead.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.PaymentStatusPair;
import elririo.global.payment.model.PaymentStatusRecord;
import elririo.global.payment.parse.AvailableBalanceParser;
import elririo.global.payment.ui.desktop.MyBarZxingActivity;

final class QrScanResultHandler extends Handler {
    final QrScanClickListener parent;

    QrScanResultHandler(QrScanClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void handleMessage(Message message) {
        // The loader is hidden even for a null or empty reply, which then does nothing more.
        this.parent.activity.hideLoading();
        String response = (String) message.obj;
        if (response != null && !response.equals("")) {
            PaymentStatusPair paymentInfo = AvailableBalanceParser.parseAvailableBalance(response);
            // Success here is "0000", not the "0" used by the other parsers in this package.
            if ("0000".equals(paymentInfo.getHeader().getRespCode())) {
                PaymentStatusRecord status = paymentInfo.getRecord();
                // A null record skips every update, so the checks below use whatever limits
                // AppConfig2 already holds.
                if (status != null) {
                    // The local names do not match their getters. factorage holds month spent,
                    // singleMax the month upper limit, singleOnceMax the single limit, and
                    // singleMonthMax the center day upper limit.
                    String factorage = status.getMonthSpent();
                    String singleMax = status.getMonthUpperLimit();
                    String singleOnceMax = status.getSingleLimit();
                    String singleMonthMax = status.getCenterDayUpperLimit();
                    String daySum = status.getDayTradeAll();
                    // remainLimit = singleMax - factorage, for example 5000 - 2 = 4998. This line
                    // runs only when both singleMax and factorage are present.
                    if (!TextUtils.isEmpty(factorage) && !TextUtils.isEmpty(singleMax)) {
                        AppConfig2.remainLimit = QQPayVerifyActivity.formatAmount(String.valueOf(Double.parseDouble(singleMax)
                                - Double.parseDouble(factorage)));
                    }
                    // Unlike remainLimit, these fields are overwritten whenever the value is
                    // non-null, even if it is an empty string.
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

                // Both sides must parse as numbers. For example, amount 300 with onceLimit 200
                // shows the 天 dialog. Amount 150 with onceLimit 200 and remainLimit 100 shows the
                // 月 dialog with maxLimit.
                if (Double.parseDouble(this.parent.activity.amount) > Double.parseDouble(AppConfig2.onceLimit)) {
                    this.parent.activity.showRealNameDialog("超过拍付额度", AppConfig2.onceLimit, "天");
                } else if (Double.parseDouble(this.parent.activity.amount) > Double.parseDouble(AppConfig2.remainLimit)) {
                    this.parent.activity.showRealNameDialog("超过拍付额度", AppConfig2.maxLimit, "月");
                } else {
                    // An amount equal to a limit passes, since both checks use strict
                    // greater-than.
                    this.parent.activity.intent = new Intent();
                    this.parent.activity.intent.setClass(QQPayVerifyActivity.instance, MyBarZxingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Amount", this.parent.activity.amount);
                    // VcnType 3 and an empty Area are fixed for this path; the other values come
                    // from the verify activity.
                    bundle.putInt("VcnType", 3);
                    bundle.putString("QQNum", this.parent.activity.qqNum);
                    bundle.putString("PayAmount", this.parent.activity.payAmount);
                    bundle.putString("Area", "");
                    bundle.putString("CardId", this.parent.activity.cardId);
                    bundle.putString("PriceId", this.parent.activity.priceId);
                    this.parent.activity.intent.putExtras(bundle);
                    this.parent.activity.startActivity(this.parent.activity.intent);
                    this.parent.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            } else {
                // A non-"0000" code shows the generic network-error text, not the reply's own
                // description.
                this.parent.activity.showShortToast(this.parent.activity.getResources().getString(R.string.net_abnormal));
            }
        }
    }
}
