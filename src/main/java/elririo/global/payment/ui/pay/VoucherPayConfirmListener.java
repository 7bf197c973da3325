/*
 * Handles the confirm button of the insufficient-balance dialog: it calls
 * GamePayVerifyActivity.showDialog with the shared instance, then opens VoucherPayActivity from
 * the balance-check listener's activity with the slide-left transition.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.user.VoucherPayActivity;

final class VoucherPayConfirmListener implements View.OnClickListener {

    /**
     * 构造函数
     * @param parent 余额检查
     */
    VoucherPayConfirmListener(GamePayBalanceCheckListener parent) {
        this.parentListener = parent;
    }
    @Override
    public final void onClick(View v) {
        GamePayVerifyActivity.showDialog(GamePayVerifyActivity.instance);
        Intent _intent = new Intent();
        // The class is bound to the static instance while the start call uses the listener's
        // activity, so both must be usable when the button is clicked.
        _intent.setClass(GamePayVerifyActivity.instance, VoucherPayActivity.class);
        parentListener.activity.startActivity(_intent);
        parentListener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    final GamePayBalanceCheckListener parentListener;
}
