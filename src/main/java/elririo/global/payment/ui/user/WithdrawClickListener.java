/*
 * Checks a withdrawal to a bank card and, if it passes, starts the fee query. Checks run in a
 * fixed order, and the first failure shows its toast and stops: bank chosen, amount present,
 * positive, at most two decimals, not above amountText, password present and at least six
 * characters long, then the terms checkbox. After that, the real-name status decides whether the
 * request goes out.
 */
package elririo.global.payment.ui.user;

import android.view.View;

import elririo.global.payment.util.AmountValidator;

final class WithdrawClickListener implements View.OnClickListener {

	final AccountToBankActivity activity;

	WithdrawClickListener(AccountToBankActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// The amount is kept in pendingInfo and the password in pendingValue.
		this.activity.pendingInfo = this.activity.amountEdit.getText().toString();
		this.activity.pendingValue = this.activity.passwordEdit.getText().toString();
		if (this.activity.bankName == null || "".equals(this.activity.bankName)) {
			this.activity.showShortToast("请选择取款银行");
		} else if ("".equals(this.activity.pendingInfo)) {
			this.activity.showShortToast("请输入取款金额");
		} else if ( ! AmountValidator.isPositive(this.activity.pendingInfo)) {
			this.activity.showShortToast("取款金额必须大于0");
		} else if ( ! AmountValidator.hasAtMostTwoDecimals(this.activity.pendingInfo)) {
			this.activity.showShortToast("小数位数不能超过2位");
		} else if (Double.parseDouble(this.activity.pendingInfo) > Double.parseDouble(this.activity.amountText)) {
			this.activity.showShortToast("可取款金额不足，无法进行取款操作，请修改取款金额后再次操作");
		} else if ("".equals(this.activity.pendingValue)) {
			this.activity.showShortToast("支付密码不能为空");
		} else if (this.activity.pendingValue.length() < 6) {
			this.activity.showShortToast("支付密码长度不正确");
		} else if ( ! this.activity.balanceCheckBox.isChecked()) {
			this.activity.showShortToast("请阅读取款说明后进行交易");
		} else {
			// Statuses 90, 21 and 23 get a dialog offering certification, 01 and 03 get a
			// pending-review toast, and any other status goes on to the query.
			if (this.activity.userInfo.getRealNameStatus().equals("90")
							|| this.activity.userInfo.getRealNameStatus().equals("21")
							|| this.activity.userInfo.getRealNameStatus().equals("23")) {
				AccountToBankActivity.showTwoButtonDialog(this.activity.activity,
								"您的账户还未进行实名认证，是否现在进行实名认证?",
								"确定", "取消",
								new CertificationClickListener(this),
								new AccountToBankClickListener(this));
				return;
			}
			if (this.activity.userInfo.getRealNameStatus().equals("01")) {
				this.activity.showShortToast("初级实名待审核");
				return;
			}
			if (this.activity.userInfo.getRealNameStatus().equals("03")) {
				this.activity.showShortToast("高级实名待审核");
				return;
			}
			// The button is disabled before the fee query starts, so a second tap cannot start
			// another query.
			this.activity.submitButton.setEnabled(false);
			this.activity.queryCardFee("8002", new AccountToBankHandler(this));
		}
	}
}
