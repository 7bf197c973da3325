/*
 * Network callback for a payee account lookup that copies the reply into fields of
 * TransferGlobalActivity: the payee card number, the business code, a masked name, a phone number
 * and a status code. TransferSubmitClickListener later reads that status to pick its error toast.
 * A return_code of "0000" with realname_flag "3" fills the name; any other flag clears payeeCardNo
 * and sets status 1. A code other than "0000" clears the name and sets status 2.
 */
package elririo.global.payment.ui.user;

import android.text.TextUtils;

import app.network.listener.ResponseListener;

import java.util.HashMap;

import elririo.global.payment.util.CardTextUtil;
import elririo.global.payment.util.DeviceUtil;

final class AccountQueryCallback2 extends ResponseListener {
	final TransferGlobalActivity activity;
	
	AccountQueryCallback2(TransferGlobalActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onResponse(String text) {
		super.onResponse(text);
	}

	@Override
	public final void onSuccess(HashMap response) {
		super.onSuccess(response);
		DeviceUtil.logSilently();
		if ("0000".equals(response.get("return_code"))) {
			this.activity.payeeCardNo = ((String) response.get("card_no"));
			String realNameFlag = (String) response.get("realname_flag");
			String currencyType = (String) response.get("currency_type");
			// busiCode changes only when both values are present: "8004" when the payee currency
			// equals the user's, otherwise "8034". If either is empty, the previous busiCode
			// stays.
			if ((!TextUtils.isEmpty(realNameFlag))
					&& (!TextUtils.isEmpty(currencyType))) {
				if (currencyType.equals(this.activity.userInfo.getCurrency()))
					this.activity.busiCode = "8004";
				else
					this.activity.busiCode = "8034";
			}
			if ("3".equals(realNameFlag)) {
				String userName = (String) response.get("user_name");
				if (!CardTextUtil.isEmpty(userName)) {
					this.activity.accountName = userName;
					// show only the last character of the name
					if (userName.length() == 2)
						userName = " *" + userName.substring(-1 + userName.length());
					else
						userName = "**" + userName.substring(-1 + userName.length());
					// Example: "AB" is shown as " *B" and "ABC" as "**C"; the unmasked name is
					// kept only in accountName.
					this.activity.nameView.setText(userName);
				} else {
					this.activity.accountName = "";
					this.activity.nameView.setText("");
					this.activity.payeeCardNo = "";
				}
				if (response.get("mob_no") != null)
					this.activity.phoneInput.setText((CharSequence) response.get("mob_no"));
			} else {
				this.activity.payeeCardNo = "";
				// No toast while the submit button has focus, because the submit handler shows the
				// status 1 message itself.
				if (!this.activity.submitButton.hasFocus())
					this.activity.showShortToast("对方账号未实名不能转账");
				this.activity.status = 1;
			}
		} else {
			this.activity.accountName = "";
			this.activity.nameView.setText("");
			// Same focus rule as above; the submit handler reports status 2 itself.
			if (!this.activity.submitButton.hasFocus())
				this.activity.showShortToast("输入账号不正确，请重新输入");
			this.activity.status = 2;
		}
	}

	@Override
	public final void onFailure(String message) {
		super.onFailure(message);
		// A failure only shows the message; status, name and card number keep their previous
		// values.
		this.activity.showShortToast(message);
		String errorMsg = "error=" + message;
		DeviceUtil.logSilently();
	}
}
