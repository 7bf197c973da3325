/*
 * Opens CertificationMainActivity for advanced certification, passing IsSenior=true and the
 * logged-in user's RegId in the extras.
 */
package elririo.global.payment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.ui.desktop.CertificationMainActivity;

/**
 * 跳转到高级认证页面
 */
final class CertificationClickListener2 implements View.OnClickListener {
    final BaseActivity activity;
    CertificationClickListener2(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is shown on the static current activity, which may differ from the held
        // activity; userInfo must already be set or getRegId cannot be called.
        BaseActivity.showDialog(BaseActivity.currentActivity);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(activity, CertificationMainActivity.class);
        bundle.putBoolean("IsSenior", true);
        bundle.putString("RegId", activity.userInfo.getRegId());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
