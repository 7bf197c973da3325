package elririo.global.payment.ui.version;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.CreditLicenceActivity;

/**
 * Opens the licence screen from the version screen with the same slide-left transition used
 * elsewhere.
 */
final class CreditLicenceClickListener implements View.OnClickListener {
    final VersionInfoActivity activity;

    CreditLicenceClickListener(VersionInfoActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View paramView) {
        Intent intent = new Intent();
        // The intent's source is the static currentActivity, but it is started from the held
        // activity.
        intent.setClass(VersionInfoActivity.currentActivity, CreditLicenceActivity.class);
        intent.putExtra("title", "zcxy");
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
