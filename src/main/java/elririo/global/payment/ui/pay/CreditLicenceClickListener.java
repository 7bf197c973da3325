/*
 * Opens CreditLicenceActivity from the credit-card screen with the extra title set to "xyk".
 * YctLicenceClickListener opens the same activity with "yct", so this extra tells the two callers
 * apart.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.CreditLicenceActivity;

final class CreditLicenceClickListener implements View.OnClickListener {
    final CreditCardActivity activity;

    CreditLicenceClickListener(CreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("title", "xyk");
        // The context comes from CreditCardActivity's activity field, but the start call goes
        // through CreditCardActivity itself.
        intent.setClass(this.activity.activity, CreditLicenceActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
