/*
 * Click handler that calls BaseActivity.showDialog on the current activity. It then starts
 * CertificationMainActivity from the stored activity, with userInfo.getRegId() placed under
 * "RegId" in a Bundle.
 */
package elririo.global.payment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.ui.desktop.CertificationMainActivity;

final class CertificationClickListener3 implements View.OnClickListener {

    public final void onClick(View view) {
        BaseActivity.showDialog(BaseActivity.currentActivity);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(activity, CertificationMainActivity.class);
        bundle.putString("RegId", activity.userInfo.getRegId());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    final BaseActivity activity;

    CertificationClickListener3(BaseActivity baseactivity) {
        activity = baseactivity;
    }
}
