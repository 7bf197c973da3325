/*
 * Opens CreditLicenceActivity from the Yct screen with title "yct". CreditLicenceClickListener
 * sends "xyk" to the same activity, so this extra tells the two callers apart.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.CreditLicenceActivity;

final class YctLicenceClickListener implements View.OnClickListener {
    final YctPayActivity activity;

    YctLicenceClickListener(YctPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("title", "yct");
        // The context is the static YctPayActivity.instance, not the stored activity field.
        intent.setClass(YctPayActivity.instance, CreditLicenceActivity.class);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
