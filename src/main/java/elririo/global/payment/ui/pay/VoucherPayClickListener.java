/*
 * PayAmountClickListener passes this as the first listener of its low-balance prompt. A click
 * calls showDialog on the current verify instance and then opens VoucherPayActivity.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.user.VoucherPayActivity;

final class VoucherPayClickListener implements View.OnClickListener {
    final PayAmountClickListener parent;

    VoucherPayClickListener(PayAmountClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        QQPayVerifyActivity.showDialog(QQPayVerifyActivity.instance);
        // The intent's context is the static QQPayVerifyActivity.instance, while the start goes
        // through the parent listener's activity.
        Intent intent = new Intent();
        intent.setClass(QQPayVerifyActivity.instance, VoucherPayActivity.class);
        parent.activity.startActivity(intent);
        parent.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
