/*
 * Submit handler for a transfer that checks the form in a fixed order and shows a toast for the
 * first rule that fails. When all rules pass, it records the transfer account on userInfo,
 * disables the button and calls queryCardFee with code "8004" and the activity's handler. It
 * relies on accountName, payeeCardNo and status, which the account lookup callback sets; when no
 * name was found, status 1 or 2 picks the toast.
 */
package elririo.global.payment.ui.user;

import android.text.TextUtils;
import android.view.View;

import java.text.DecimalFormat;

import elririo.global.payment.util.AmountValidator;
import elririo.global.payment.util.CardTextUtil;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.util.PatternUtils;

final class TransferSubmitClickListener implements View.OnClickListener {
	final TransferGlobalActivity activity;
	
	TransferSubmitClickListener(TransferGlobalActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// Moving focus to the button makes the account field lose focus and fire its focus-loss
		// listener. For that reason the lookup callback skips its own toasts while the button has
		// focus.
		if (this.activity.accountInput.hasFocus()) {
			this.activity.submitButton.setFocusable(true);
			this.activity.submitButton.setFocusableInTouchMode(true);
			this.activity.submitButton.requestFocus();
			this.activity.accountInput.clearFocus();
		} else {
			this.activity.submitButton.setFocusable(false);
			this.activity.submitButton.setFocusableInTouchMode(false);
		}
		this.activity.transferAmount = this.activity.amountInput.getText().toString();
		this.activity.remarkText = this.activity.remarkInput.getText().toString();
		// These fields are read again from the inputs on every click, so a failed earlier attempt
		// never leaves a doubled area code prefix.
		this.activity.phoneNumber = this.activity.phoneInput.getText().toString();
		// substring(1) drops the first character, so "+86" becomes "86"; empty text throws
		// StringIndexOutOfBoundsException.
		this.activity.cachedText = this.activity.areaCodeView.getText().toString().substring(1);
		if (TextUtils.isEmpty(this.activity.accountText)) {
			this.activity.showShortToast("请输入全球付账号");
		} else if (CardTextUtil.isEmpty(this.activity.accountName)) {
			// With no name and a status other than 1 or 2, nothing is shown.
			if (this.activity.status == 1) {
				this.activity.showShortToast("对方账号未实名不能转账");
			} else if (this.activity.status == 2) {
				this.activity.showShortToast("输入账号不正确，请重新输入");
			}
		} else {
			this.activity.accountNo = this.activity.accountText;
			if ("".equals(this.activity.transferAmount)) {
				this.activity.showShortToast("请输入转账金额");
			} else if (!AmountValidator.isPositive(this.activity.transferAmount)) {
				this.activity.showShortToast("转账金额必须大于0");
			} else {
				DecimalFormat decimalFormat = new DecimalFormat("0.00");
				double parsedAmount = Double
						.parseDouble(this.activity.transferAmount);
				// Example: "12.5" becomes "12.50" and "3" becomes "3.00".
				this.activity.transferAmount = decimalFormat.format(parsedAmount);
				String amountLog = "amount is ---" + this.activity.transferAmount;
				DeviceUtil.logSilently();
				if (this.activity.noticeCheckBox.isChecked()) {
					if ("".equals(this.activity.phoneNumber)) {
						this.activity.showShortToast("请输入手机号码");
						return;
					}
					// The mobile pattern applies only to area code "86"; other codes accept any
					// non-empty number. Example: "86" with "13800000000" passes and is stored as
					// "86-13800000000".
					if ("86".equals(activity.cachedText)
							&& !PatternUtils
									.matchesPattern(
											"^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
											this.activity.phoneNumber)) {
						this.activity.showShortToast("手机号码格式不正确");
						return;
					}
					this.activity.phoneNumber = this.activity.cachedText + "-"
							+ this.activity.phoneNumber;
				} else {
					this.activity.phoneNumber = "";
					this.activity.cachedText = "";
				}
				if (this.activity.readCheckBox.isChecked()) {
					// The self-transfer check applies only when status is 0.
					if (this.activity.status == 0
							&& this.activity.accountText
									.equals(this.activity.userInfo.getCardNo())) {
						this.activity.showShortToast("收款人账号跟汇款人账号不能相同");
						return;
					}
					if (!TextUtils.isEmpty(this.activity.accountNo)) {
						// TransferResultHandler2 enables the button again when its reply arrives.
						this.activity.submitButton.setEnabled(false);
						// With a null userInfo, the query still runs but no transfer account is
						// recorded.
						if (this.activity.userInfo != null) {
							// Accounts longer than 11 characters are recorded as entered. Shorter
							// ones are replaced by payeeCardNo from the lookup, and the transfer
							// stops with the button re-enabled if that is empty.
							if (this.activity.accountNo.length() > 11) {
								this.activity.userInfo
										.setTransferAccount(this.activity.accountNo);
							} else {
								if (TextUtils
										.isEmpty(this.activity.payeeCardNo)) {
									this.activity.showShortToast("对方账号未实名不能转账");
									this.activity.submitButton.setEnabled(true);
									return;
								}
								this.activity.userInfo
										.setTransferAccount(this.activity.payeeCardNo);
							}
						}
						this.activity.queryCardFee("8004",
								this.activity.handler);
					} else {
						this.activity.showShortToast("输入帐号不存在，请重新输入");
					}
				} else {
					this.activity.showShortToast("请阅读转账说明后进行交易");
				}
			}
		}
	}
}
