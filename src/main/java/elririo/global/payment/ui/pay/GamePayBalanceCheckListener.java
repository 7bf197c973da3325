/*
 * On a balance-pay click, decides whether the stored balance covers the sale price: if it does
 * not, a two-button dialog offers a recharge, and otherwise the flow moves on to the
 * confirmation-code step.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

import elririo.global.payment.config.AppConfig2;

/**
 * 余额付款操作
 */
final class GamePayBalanceCheckListener implements View.OnClickListener {

    /**
     * 构造函数
     * @param activity 对外部类的引用
     */
    GamePayBalanceCheckListener(GamePayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The comparison is strict, so a balance of 30 against a price of 30 proceeds; both
        // strings must parse as numbers, or Double.valueOf throws NumberFormatException.
        if(Double.valueOf(activity.salePrice) > Double.valueOf(AppConfig2.balance)) {
            GamePayVerifyActivity.showTwoButtonDialog(GamePayVerifyActivity.instance, "账户余额不足,请充值!", "确定", "取消", new VoucherPayConfirmListener(this), new BalanceCancelListener(this));
        } else {
            activity.startConfirmCode();
        }
    }

    final GamePayVerifyActivity activity;
}
