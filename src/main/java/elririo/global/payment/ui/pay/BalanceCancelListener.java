/*
 * Handles the cancel button of the insufficient-balance dialog by calling
 * GamePayVerifyActivity.showDialog with the shared static instance, and it starts no other screen.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

final class BalanceCancelListener implements View.OnClickListener {
    /**
     * 构造函数
     * @param parent 余额检查
     */
    BalanceCancelListener(GamePayBalanceCheckListener parent) {
        this.parentListener = parent;
    }

    @Override
    public final void onClick(View v) {
        GamePayVerifyActivity.showDialog(GamePayVerifyActivity.instance);
    }
    final GamePayBalanceCheckListener parentListener;
}
