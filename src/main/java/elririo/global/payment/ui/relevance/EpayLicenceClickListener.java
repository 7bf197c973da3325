/*
 * Opens CreditLicenceActivity with the extra "title" set to "glyh". It applies the push_left
 * transition, the counterpart of the push_right one used when these screens close.
 */
package elririo.global.payment.ui.relevance;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.CreditLicenceActivity;

final class EpayLicenceClickListener implements View.OnClickListener {
    final RelevanceEpayAccountActivity activity;

    EpayLicenceClickListener(RelevanceEpayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // The self reference is the Context for the Intent, while startActivity is called on the
        // activity itself.
        intent.setClass(this.activity.self, CreditLicenceActivity.class);
        intent.putExtra("title", "glyh");
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

}
