package elririo.global.payment.ui.relevance;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.CreditLicenceActivity;

/**
 * Opens the delegate-debit ("dk") licence screen of the bank-card binding with a left-push transition.
 */
final class CreditLicenceClickListener implements View.OnClickListener {
    final RelevanceBankCardActivity activity;

    CreditLicenceClickListener(RelevanceBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        // self is the source context for the licence screen.
        intent.setClass(this.activity.self, CreditLicenceActivity.class);
        intent.putExtra("title", "dk");
        this.activity.startActivity(intent);
        // This must follow startActivity to apply to this transition. Screens close with the
        // matching push_right pair.
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

}
