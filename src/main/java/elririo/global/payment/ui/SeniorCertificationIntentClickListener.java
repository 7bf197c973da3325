/*
 * Click handler that shows the dialog through BaseActivity.showDialog. It then starts
 * CertificationMainActivity with RegId and IsSenior set to true, passed as plain Intent extras.
 */
package elririo.global.payment.ui;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.ui.desktop.CertificationMainActivity;

final class SeniorCertificationIntentClickListener implements View.OnClickListener {

    public final void onClick(View view) {
        BaseActivity.showDialog(BaseActivity.currentActivity);
        Intent intent = new Intent();
        intent.putExtra("RegId", activity.userInfo.getRegId());
        // The static current activity serves both as the Intent's context and as the caller of
        // startActivity.
        intent.setClass(BaseActivity.currentActivity, CertificationMainActivity.class);
        intent.putExtra("IsSenior", true);
        BaseActivity.currentActivity.startActivity(intent);
    }


    final BaseActivity activity;

    SeniorCertificationIntentClickListener(BaseActivity baseactivity) {
        activity = baseactivity;
    }
}
