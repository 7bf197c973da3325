/*
 * Confirm button of the insufficient-balance dialog built in TransferConfirmClick. After
 * TransferConfirmActivity.showDialog it opens VoucherPayActivity so the balance can be topped up.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.user.VoucherPayActivity;

final class InsufficientBalanceRechargeClick implements View.OnClickListener {
    
    InsufficientBalanceRechargeClick(TransferConfirmClick confirmlistener) {
        this.confirmlistener = confirmlistener;
    }

    @Override
    public final void onClick(View v) {
        // Makes the same call as the cancel button before the new screen starts, so both buttons
        // treat the dialog alike.
        TransferConfirmActivity.showDialog(confirmlistener.activity.activity);
        Intent intent = new Intent();
        intent.setClass(confirmlistener.activity.activity, VoucherPayActivity.class);
        confirmlistener.activity.startActivity(intent);
        confirmlistener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    final TransferConfirmClick confirmlistener;
}
