/*
 * Submits the payment password for the cross-border transfer.
 */
package elririo.global.payment.ui.user;

import android.view.View;

//用户密码
final class PasswordSubmitListener implements View.OnClickListener {

	final TransferForeignPasswordActivity activity;

	PasswordSubmitListener(TransferForeignPasswordActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// Clicks less than 1000 ms after the last accepted one are ignored, which keeps a double
		// tap from starting two transfer requests; lastTime is updated before the empty check, so
		// an empty attempt also starts the window.
		if (System.currentTimeMillis() - activity.lastTime >= 1000L) {
			activity.lastTime = System.currentTimeMillis();
			activity.key = activity.passwordInput.getText().toString();
			if ("".equals(activity.key)) {
				activity.showShortToast("请输入支付密码");
			} else {
				activity.showLoading();
				(new TransferPasswordThread(activity)).start();
			}
		}
	}
}
