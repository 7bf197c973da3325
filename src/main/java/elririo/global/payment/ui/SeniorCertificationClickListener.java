/*
 * Click handler that calls BaseActivity.showDialog on the current activity. It then starts
 * CertificationMainActivity from the stored activity, with a Bundle holding IsSenior set to true
 * and the user's RegId.
 */
package elririo.global.payment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.ui.desktop.CertificationMainActivity;

final class SeniorCertificationClickListener implements View.OnClickListener {

    public final void onClick(View view) {
        BaseActivity.showDialog(BaseActivity.currentActivity);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(activity, CertificationMainActivity.class);
        // IsSenior marks this launch apart from CertificationClickListener3, which sends only
        // RegId.
        bundle.putBoolean("IsSenior", true);
        bundle.putString("RegId", activity.userInfo.getRegId());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    final BaseActivity activity;

    SeniorCertificationClickListener(BaseActivity baseactivity) {
        activity = baseactivity;
    }
}
