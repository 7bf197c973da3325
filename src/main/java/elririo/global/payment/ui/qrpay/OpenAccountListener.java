/*
 * Confirm button of the payment result page: it opens UserAccountActivity with a fixed set of
 * intent flags, whatever the payment result was.
 */
package elririo.global.payment.ui.qrpay;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.ui.user.UserAccountActivity;

final class OpenAccountListener implements View.OnClickListener {
    final PayResultActivity activity;

    OpenAccountListener(PayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, UserAccountActivity.class);
        intent.setFlags(335544320);
        activity.startActivity(intent);
    }
}
