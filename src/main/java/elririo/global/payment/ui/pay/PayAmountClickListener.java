/*
 * Handles the pay button on the verify screen. If the order amount is above the cached balance, it
 * shows a two-button top-up prompt. Otherwise it packs the order fields into a Bundle and opens
 * QQPayConfirmCodeActivity.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;

final class PayAmountClickListener implements View.OnClickListener {
    final QQPayVerifyActivity activity;

    PayAmountClickListener(QQPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both strings are parsed as numbers, so a blank or non-numeric amount or balance throws.
        // An equal pair, for example 50 against 50, goes on to payment.
        if (Double.valueOf(activity.amount) > Double.valueOf(AppConfig2.balance)) {
            QQPayVerifyActivity.showTwoButtonDialog(QQPayVerifyActivity.instance, "账户余额不足,请充值!", "确定", "取消",
                    new VoucherPayClickListener(this), new BalanceRechargeCancelListener(this));
            return;
        }
        Intent intent = new Intent(activity, QQPayConfirmCodeActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match what the confirm-code screen reads. Note that amount travels as
        // salePrice and payAmount travels as amount.
        bundle.putString("salePrice", activity.amount);
        bundle.putString("qqNum", activity.qqNum);
        bundle.putString("cardID", activity.cardId);
        bundle.putString("priceID", activity.priceId);
        bundle.putString("amount", activity.payAmount);
        bundle.putString("settPrice", activity.settPrice);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
