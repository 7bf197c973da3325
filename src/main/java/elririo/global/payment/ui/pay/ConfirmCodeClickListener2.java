/*
 * Reads the password field into the activity's shared password field, shows a toast when it is
 * empty, and otherwise makes loading non-cancelable and starts the "0601" card-fee query, whose
 * reply goes to ConfirmCodeHandler.
 */
package elririo.global.payment.ui.pay;

import android.text.TextUtils;
import android.view.View;

final class ConfirmCodeClickListener2 implements View.OnClickListener {

	final PhonePayConfirmCodeActivity activity;

	ConfirmCodeClickListener2(PhonePayConfirmCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.password = this.activity.passwordField.getPassword();

		if (TextUtils.isEmpty(this.activity.password)) {
			this.activity.showShortToast("请输入密码");
		} else {
			// Loading is made non-cancelable before the query starts, so the user cannot dismiss
			// it while the reply is pending.
			this.activity.setLoadingCancelable(false);
			this.activity
					.queryCardFee("0601", new ConfirmCodeHandler(this));
		}

	}
}
