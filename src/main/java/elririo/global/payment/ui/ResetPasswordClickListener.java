/*
 * Validates the reset-password form on the find-password screen and starts ResetPasswordThread
 * only when every check passes. It first copies the new password, the confirmation and the
 * verification code into the activity's fields. It then checks them in order, shows a short toast
 * for the first failure and stops there.
 */
package elririo.global.payment.ui;

import android.text.TextUtils;
import android.view.View;

final class ResetPasswordClickListener implements View.OnClickListener {

	final FindPasswordActivity activity;

	ResetPasswordClickListener(FindPasswordActivity findPasswordActivity) {
		this.activity = findPasswordActivity;
	}

	public final void onClick(View paramView) {
		FindPasswordActivity paramActivity = this.activity;
		String inputPassword = paramActivity.newPwdInput.getPassword();

		activity.newPassword = inputPassword;
		paramActivity = this.activity;
		inputPassword = paramActivity.confirmPwdInput.getPassword();

		// The confirmation entry is stored in the activity's accountNo field, and the checks below
		// compare newPassword against accountNo.
		activity.accountNo = inputPassword;
		paramActivity = this.activity;
		inputPassword = paramActivity.checkNumInput.getText().toString().trim();

		activity.checkCode = inputPassword;

		// A null or empty reqRefNo means no code request has been made, and "-1" asks the user to
		// request the code again.
		if (TextUtils.isEmpty(this.activity.reqRefNo)) {
			activity.showShortToast("请先获取验证码");
		} else if ("-1".equals(this.activity.reqRefNo)) {
			activity.showShortToast("请重新获取验证码");
		} else if ("".equals(this.activity.checkCode)) {
			activity.showShortToast("请输入验证码");
		} else if (this.activity.checkCode.length() != 6) {
			activity.showShortToast("请输入六位数的验证码");
		} else if ("".equals(this.activity.newPassword)) {
			activity.showShortToast("请输入新密码");
		} else if ("".equals(this.activity.accountNo)) {
			activity.showShortToast("请再次输入密码");
		} else if (this.activity.newPassword.length() < 6
				|| this.activity.accountNo.length() < 6) {
			activity.showShortToast("输入的密码长度6-20位数");
		} else if (!this.activity.newPassword.equals(this.activity.accountNo)) {
			activity.showShortToast("两次输入的密码不一致，请重新输入");
		} else {
			// Makes the loading state non-cancelable before the background reset starts.
			activity.setLoadingCancelable(false);
			ResetPasswordThread thread = new ResetPasswordThread(
					this.activity);
			thread.start();
			return;
		}
	}
}
