/*
 * Handles the submit tap on the code-confirmation screen. It reads the typed code and password
 * into the activity and checks them in a fixed order. Only when every check passes does it start a
 * background transfer submission.
 */
package elririo.global.payment.ui.transfer;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import elririo.global.payment.R;

final class CodeSubmitClickListener implements View.OnClickListener {
	final FundsToBankConfirmCodeActivity activity;

	CodeSubmitClickListener(final FundsToBankConfirmCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// ignore repeated clicks within one second
		if (System.currentTimeMillis() - activity.countdownStart >= 1000L) {
			activity.countdownStart = System.currentTimeMillis();
			activity.checkCode = ((EditText) activity.findViewById(R.id.et_checkNum))
					.getText().toString();
			activity.password = activity.passwordInput.getPassword();
			if (null == activity.password || "".equals(activity.password)) {
				activity.showShortToast("请输入密码");
			} else if (TextUtils.isEmpty(activity.verifyWaterNo)) {
				activity.showShortToast("请先获取验证码");
			} else if ("-1".equals(activity.verifyWaterNo)) {
				activity.showShortToast("验证码已过期，请重新获取");
			} else if (activity.checkCode.length() < 6) {
				activity.showShortToast("请输入六位数的验证码");
			} else if (activity.password.length() < 6) {
				activity.showShortToast("密码长度不正确");
			} else {
				// Loading is made non-cancelable before the thread starts, because the reply
				// arrives later as message code 4.
				activity.setLoadingCancelable(false);
				new TransferSubmitThread(activity).start();
			}
		}
	}
}
