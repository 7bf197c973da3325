/*
 * Handles the confirm button: the password from passwordField is stored in the activity's password
 * field. When it is empty a toast asks for it; otherwise the quota query is sent and its reply
 * goes to ConfirmCodeResultHandler.
 */
package elririo.global.payment.ui.pay;

import android.text.TextUtils;
import android.view.View;

final class ConfirmCodeClickListener implements View.OnClickListener {

	final GamePayConfirmCodeActivity confirmCodeActivity;

	ConfirmCodeClickListener(GamePayConfirmCodeActivity activity) {
		this.confirmCodeActivity = activity;
	}

	@Override
	public final void onClick(View view) {
		confirmCodeActivity.password = confirmCodeActivity.passwordField
				.getPassword();
		if (TextUtils.isEmpty(confirmCodeActivity.password)) {
			confirmCodeActivity.showShortToast("请输入支付密码");
		} else {
			// 查询额度,返回后开启线程开始充值
			confirmCodeActivity.setLoadingCancelable(false);
			confirmCodeActivity.queryCardFee("0601", new ConfirmCodeResultHandler(this));
		}
	}
}
