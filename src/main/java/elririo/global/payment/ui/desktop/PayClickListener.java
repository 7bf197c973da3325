package elririo.global.payment.ui.desktop;

import android.view.View;

import elririo.global.payment.util.AmountValidator;

/**
 * Reads the amount and payee account from the screen into the activity and checks them in order,
 * with a toast for the first empty or malformed field.
 */
final class PayClickListener implements View.OnClickListener {
    final MyBarZxingActivity activity;

    PayClickListener(MyBarZxingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.amount = activity.amountView.getText().toString();
        activity.payCardNo = activity.accountView.getText().toString();
        // Checks run in order and only the first failure is shown. If all checks pass, this
        // listener does nothing more.
        if ("".equals(activity.amount)) {
            activity.showShortToast("请输入金额");
        } else if (!AmountValidator.hasAtMostTwoDecimals(activity.amount)) {
            activity.showShortToast("请输入金额不正确");
        } else if ("".equals(activity.payCardNo)) {
            activity.showShortToast("请输入账号");
        }
    }
}
