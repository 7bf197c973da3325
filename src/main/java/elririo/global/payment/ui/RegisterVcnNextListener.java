/*
 * Checks the agreement box and the entered SMS code, then starts RegisterVcnVerifyThread, whose
 * result comes back as message 2.
 */
package elririo.global.payment.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class RegisterVcnNextListener implements View.OnClickListener {
	// 注册下一步，完毕后登录
	final RegisterVcnActivity activity;

	RegisterVcnNextListener(final RegisterVcnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		
		// Started on every click, before validation runs and whether or not it passes.
		activity.coinTypeHelper.start();
		if (activity.agreementCheckBox.isChecked()) {
			activity.code = activity.checkNumEdit.getText().toString().trim();
			// The code must be exactly six characters after trimming. waterNo must be set and must
			// not be "-1", the value RegisterVcnHandler stores after a failed SMS request.
			if ("".equals(activity.code)) {
				activity.showToast("请输入验证码", Toast.LENGTH_SHORT);
			} else if (activity.code.length() != 6) {
				activity.showToast("请输入六位数的验证码", Toast.LENGTH_SHORT);
			} else if (TextUtils.isEmpty(activity.waterNo)) {
				activity.showShortToast("请先获取验证码");
			} else if ("-1".equals(activity.waterNo)) {
				activity.showShortToast("请重新获取验证码");
			} else {
				activity.setLoadingCancelable(false);
				RegisterVcnVerifyThread thread = new RegisterVcnVerifyThread(activity);
				thread.start();
			}
		} else {
			activity.showShortToast("同意注册条款！");
		}
	}

}
