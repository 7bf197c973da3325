/*
 * Checks the four registration inputs when the button is clicked. It stops at the first failing
 * rule with a toast, and reveals successLayout only when every rule passes.
 */
package elririo.global.payment.ui;

import android.view.View;
import android.widget.Toast;

final class RegisterSubmitListener implements View.OnClickListener {
	final RegisterActivity activity;

	RegisterSubmitListener(final RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Each value is trimmed before it is stored, so an input of only spaces counts as empty.
		// The fields are filled from the inputs exactly as written here.
		activity.password = activity.phoneInput.getText().toString().trim();
		activity.smsCode = activity.userNameInput.getText().toString().trim();
		activity.phoneNumber = activity.passwordInput.getText().toString().trim();
		activity.payPassword = activity.payPasswordInput.getText().toString().trim();
		// Checks run in order: password must be exactly 11 characters, smsCode must not be empty,
		// and phoneNumber and payPassword must have at least 6. For example, a 10-character
		// password entry stops at the length toast.
		if ("".equals(activity.password)) {
			activity.showToast("请输入手机号码", Toast.LENGTH_SHORT);
			return;
		} else if (activity.password.length() != 11) {
			activity.showToast("手机号码长度不正确，请重新输入", Toast.LENGTH_SHORT);
			return;
		} else if ("".equals(activity.smsCode)) {
			activity.showToast("请输入姓名", Toast.LENGTH_SHORT);
			return;
		} else if ("".equals(activity.phoneNumber)) {
			activity.showToast("请输入登录密码", Toast.LENGTH_SHORT);
			return;
		} else if (activity.phoneNumber.length() < 6) {
			activity.showToast("登录密码长度不正确，请重新输入", Toast.LENGTH_SHORT);
			return;
		} else if ("".equals(activity.payPassword)) {
			activity.showToast("请输入支付密码", Toast.LENGTH_SHORT);
			return;
		} else if (activity.payPassword.length() < 6) {
			activity.showToast("支付密码长度不正确，请重新输入", Toast.LENGTH_SHORT);
			return;
		}

		// Reached only when every check passes; no request is sent from this listener.
		activity.successLayout.setVisibility(View.VISIBLE);
	}

}
