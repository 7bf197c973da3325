/*
 * Click listener for a withdraw-page dialog button; it reaches the host activity through the
 * wrapped WithdrawClickListener and passes it to AccountToBankActivity.showDialog.
 */
package elririo.global.payment.ui.user;

import android.view.View;

/**
 * 提现页面弹窗按钮点击监听
 */
final class AccountToBankClickListener implements View.OnClickListener {
	final WithdrawClickListener listener;

	AccountToBankClickListener(WithdrawClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		AccountToBankActivity.showDialog(listener.activity.activity);
	}
}
