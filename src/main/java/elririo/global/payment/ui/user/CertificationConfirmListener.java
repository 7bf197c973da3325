/*
 * Confirm button of the charge entry's verification prompt. It calls
 * UserAccountActivity.showDialog with the host activity, then opens CertificationMainActivity with
 * the account's RegId taken from userInfo5.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.ui.desktop.CertificationMainActivity;

/**
 * 认证点击确认
 */
final class CertificationConfirmListener implements View.OnClickListener {
    final ChargeEntryClickListener entryListener;

    CertificationConfirmListener(ChargeEntryClickListener entryListener) {
        this.entryListener = entryListener;
    }

    @Override
    public final void onClick(View v) {
        UserAccountActivity.showDialog(entryListener.activity.activity);
        // A fresh Intent is built on each click, so no extras carry over between taps, unlike the
        // shared Intent in VcnPayConfirmClickListener.
        Intent intent = new Intent();
        intent.putExtra("RegId", entryListener.activity.userInfo5.getRegId());
        intent.setClass(entryListener.activity.activity,
                CertificationMainActivity.class);
        intent.putExtra("IsSenior", false);//非高级认证
        entryListener.activity.startActivity(intent);
    }
}
