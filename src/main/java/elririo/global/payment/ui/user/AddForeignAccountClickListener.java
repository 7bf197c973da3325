package elririo.global.payment.ui.user;

import android.view.View;

// 保存账户信息
final class AddForeignAccountClickListener implements View.OnClickListener {

	final TransferForeignAddActivity activity;

	AddForeignAccountClickListener(TransferForeignAddActivity activity) {
		this.activity = activity;
	}

	/**
	 * All eight fields are read first, so the activity holds the latest text even when a check
	 * fails. The text is kept as typed, untrimmed.
	 */
	public final void onClick(View view) {
		this.activity.bankAccName = this.activity.userNameInput.getText().toString();
		this.activity.address = this.activity.addressInput.getText().toString();
		this.activity.bankAccNo = this.activity.cardNoInput.getText().toString();
		this.activity.bankCity = this.activity.cityInput.getText().toString();
		this.activity.swiftCode = this.activity.codeInput.getText().toString();
		this.activity.bankName = this.activity.bankNameInput.getText().toString();
		// extraInfo holds the bank address, as its prompt shows.
		this.activity.extraInfo = this.activity.bankAddInput.getText().toString();
		this.activity.proxyBank = this.activity.proxyNameInput.getText().toString();
		// Fields are checked in screen order and only the first empty one is reported;
		// whitespace-only input passes.
		if ("".equals(this.activity.bankAccName)) {
			this.activity.showShortToast("请输入姓名");
		} else if ("".equals(this.activity.address)) {
			this.activity.showShortToast("请输入地址");
		} else if ("".equals(this.activity.bankAccNo)) {
			this.activity.showShortToast("请输入银行卡帐号");
		} else if ("".equals(this.activity.bankCity)) {
			this.activity.showShortToast("请输入所在城市");
		} else if ("".equals(this.activity.swiftCode)) {
			this.activity.showShortToast("请输入SWIFT代码");
		} else if ("".equals(this.activity.bankName)) {
			this.activity.showShortToast("请输入银行名称");
		} else if ("".equals(this.activity.extraInfo)) {
			this.activity.showShortToast("请输入银行地址");
		} else if ("".equals(this.activity.proxyBank)) {
			this.activity.showShortToast("请输入代理行名称");
		} else {
			// Loading is made cancelable before the upload thread starts, so the user can back out
			// of a slow bind request.
			this.activity.setLoadingCancelable(true);
			(new AddForeignAccountThread(this.activity)).start();
		}
	}
}
