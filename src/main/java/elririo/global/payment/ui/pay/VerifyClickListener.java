/*
 * On click, calls checkPayBusiness only when the verify activity's checkRealNameAuth returns true;
 * otherwise nothing happens.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

final class VerifyClickListener implements View.OnClickListener {
    final QQPayVerifyActivity activity;

    VerifyClickListener(QQPayVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.checkRealNameAuth()) {
            QQPayVerifyActivity.checkPayBusiness(this.activity);
        }
    }
}
