package elririo.global.payment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.ui.desktop.CertificationMainActivity;

/**
 * Opens certification with IsSenior false and the current user's RegId.
 */
final class CertificationClickListener implements View.OnClickListener {
    final BaseActivity activity;

    CertificationClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed through the static current activity, not through this listener's
        // activity.
        BaseActivity.showDialog(BaseActivity.currentActivity);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(activity, CertificationMainActivity.class);
        bundle.putBoolean("IsSenior", false);
        bundle.putString("RegId", activity.userInfo.getRegId());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
