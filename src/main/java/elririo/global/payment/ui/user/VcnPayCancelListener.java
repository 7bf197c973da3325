/*
 * Cancel button of the verification prompt raised by VcnPayConfirmClickListener; it only calls
 * VcnPayConfirmActivity.showDialog with the confirm screen's hostActivity.
 */
package elririo.global.payment.ui.user;

import android.view.View;

/**
 * 认证点击取消事件监听
 */
final class VcnPayCancelListener
		implements View.OnClickListener {
    final VcnPayConfirmClickListener confirmListener;

    VcnPayCancelListener(
    		VcnPayConfirmClickListener confirmListener) {
    	this.confirmListener =
    			confirmListener;
    }

    @Override
    public final void onClick(View v) {
        VcnPayConfirmActivity.showDialog(
        		confirmListener.activity.hostActivity);
    }
}
