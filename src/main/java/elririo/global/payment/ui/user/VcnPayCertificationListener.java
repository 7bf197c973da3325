/*
 * Confirm button of that verification prompt. After showDialog it fills the Intent shared with
 * VcnPayConfirmClickListener with the user's RegId, points it at CertificationMainActivity and
 * launches it with a slide-left animation.
 */
package elririo.global.payment.ui.user;

import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.desktop.CertificationMainActivity;

/**
 * 认证点击监听
 */
final class VcnPayCertificationListener
		implements View.OnClickListener {
    final VcnPayConfirmClickListener confirmListener;

    VcnPayCertificationListener(
    		VcnPayConfirmClickListener confirmListener) {
    	this.confirmListener =
    			confirmListener;
    }

    @Override
    public final void onClick(View v) {
        VcnPayConfirmActivity.showDialog(
        		confirmListener.activity.hostActivity);
        // The Intent is the listener's single shared instance, so the extras put here stay on it
        // and also travel with a later RelevancePayActivity launch from the same listener.
        confirmListener.intent.putExtra(
        		"RegId",
        		confirmListener.activity.userInfo.getRegId());
        confirmListener.intent.setClass(
        		confirmListener.activity.hostActivity,
        		CertificationMainActivity.class);
        confirmListener.intent.putExtra(
        		"IsSenior", false);// 非高级认证
        confirmListener.activity.hostActivity.startActivity(
        		confirmListener.intent);
        confirmListener.activity.hostActivity.overridePendingTransition(
        		R.anim.push_left_in, R.anim.push_left_out);
    }
}
