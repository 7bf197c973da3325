/*
 * Validates the charge amount when the next button is tapped and, only if every check passes,
 * opens MyBarZxingActivity with the amount in the "Amount" extra.
 */
package elririo.global.payment.ui.qrpay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.util.AmountValidator;
import elririo.global.payment.ui.desktop.MyBarZxingActivity;

final class ChargeConfirmListener implements android.view.View.OnClickListener {
    final ChargeInputActivity activity;

    ChargeConfirmListener(ChargeInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Reads the formatted display text rather than the edit box, so the value is what
        // ChargeInputTextWatcher produced, such as "12.34".
        activity.amount = activity.amountText.getText().toString();
        if ("".equals(activity.amount)) {
            activity.showShortToast("请输入金额");
        } else if (!(Double.parseDouble(activity.amount) > 0)) {
            activity.showShortToast("输入金额必须大于0");
        } else if (!AmountValidator.hasAtMostTwoDecimals(activity.amount)) {
            activity.showShortToast("输入金额不能超过两位小数");
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, MyBarZxingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("Amount", activity.amount);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
