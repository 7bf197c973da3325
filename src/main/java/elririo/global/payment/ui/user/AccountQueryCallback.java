/*
 * Handles the reply to a payee account lookup for TransferActivity by writing the outcome straight
 * into that activity's fields and views. A reply with return_code "0000" fills the payee card
 * number and picks a business code by currency. For a verified payee it also fills the name and
 * phone. Any other code clears the name and records a failed lookup. TransferSubmitListener later
 * reads queryState (1 unverified, 2 wrong account) and payeeCardNo to decide whether to submit.
 */
package elririo.global.payment.ui.user;

import android.text.TextUtils;

import app.network.listener.ResponseListener;
import elririo.global.payment.util.CardTextUtil;
import elririo.global.payment.util.DeviceUtil;

import java.util.HashMap;

final class AccountQueryCallback extends ResponseListener {
	final TransferActivity activity;

	AccountQueryCallback(TransferActivity paramTransferActivity) {
		super();
		this.activity = paramTransferActivity;
	}

	public final void onResponse(String paramString) {
		super.onResponse(paramString);
	}

	public final void onSuccess(HashMap paramHashMap) {
		super.onSuccess(paramHashMap);
		DeviceUtil.logSilently();
		if ("0000".equals(paramHashMap.get("return_code"))) {
			this.activity.payeeCardNo = ((String) paramHashMap.get("card_no"));
			this.activity.accountEdit.setText(this.activity.payeeCardNo);
			String realnameFlag = (String) paramHashMap.get("realname_flag");
			String currencyType = (String) paramHashMap.get("currency_type");
			// A missing currency, or one that differs from the user's, selects 8034; only an exact
			// match selects 8004. For example, a user currency "A" with a reply currency "B" gives
			// 8034.
			if ((TextUtils.isEmpty(currencyType))
					|| (!currencyType.equals(this.activity.userInfo.getCurrency())))
				this.activity.busiCode = "8034";
			else
				this.activity.busiCode = "8004";
			// Only realname_flag "3" counts as verified. When the name is empty, payeeCardNo is
			// cleared so the submit step reports that the account does not exist.
			if ("3".equals(realnameFlag)) {
				String userName = (String) paramHashMap.get("user_name");
				if (!CardTextUtil.isEmpty(userName)) {
					this.activity.accountHolder = userName;
					this.activity.nameEdit.setText(userName);
				} else {
					this.activity.accountHolder = "";
					this.activity.nameEdit.setText("");
					this.activity.payeeCardNo = "";
				}
				if (paramHashMap.get("mob_no") != null) {
					this.activity.phoneEdit.setText((CharSequence) paramHashMap
							.get("mob_no"));
				}
			} else {
				this.activity.payeeCardNo = "";
				if (!this.activity.submitButton.hasFocus())
					this.activity.showShortToast("对方账号未实名不能转账");
				this.activity.queryState = 1;
			}
			return;
		}

		// This runs for any return_code other than "0000", including a missing one, because
		// calling equals on the literal accepts null.
		this.activity.accountHolder = "";
		this.activity.nameEdit.setText("");
		if (!this.activity.submitButton.hasFocus())
			this.activity.showShortToast("输入账号不正确，请重新输入");
		this.activity.queryState = 2;
	}

	public final void onFailure(String paramString) {
		super.onFailure(paramString);
		this.activity.showShortToast(paramString);
	}
}
