/*
 * On click, calls showDialog and blanks the two fee values and the pay password on the activity.
 * Then it calls submitRequest with "1".
 */
package elririo.global.payment.ui.relevance;

import android.view.View;

final class AutoDepositResetClickListener implements View.OnClickListener {
    final AutoDepositActivity activity;

    AutoDepositResetClickListener(AutoDepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AutoDepositActivity.showDialog(this.activity);
        this.activity.ioAtFee = "";
        this.activity.ioFeePer = "";
        this.activity.payPasswd = "";
        this.activity.submitRequest("1");
    }

}
