/*
 * Handles the confirm button of the cross-border transfer screen. If amount plus fee exceeds the
 * value held in rate, it offers a two-button dialog that leads to top-up; otherwise it passes the
 * transfer details on to the password screen.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;

/**
 * 跨境交易确认
 */
final class ConfirmTransferListener implements View.OnClickListener {

	final TransferForeignConfirmActivity activity;

	ConfirmTransferListener(TransferForeignConfirmActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// All three values are strings parsed on each click, and the fee is the one
		// ConfirmBalanceHandler stores in pendingValue; e.g. amount 100, fee 2 and rate 101 give
		// 102 > 101, so the recharge dialog opens.
		if ((Double.valueOf(activity.amount) + Double.valueOf(activity.pendingValue)) 
				> Double.valueOf(activity.rate)) {
			TransferForeignConfirmActivity.showTwoButtonDialog(this.activity.self,
					"账户余额不足,请充值!",
					"确定",
					"取消",
					new RechargeNavigateListener(this),
					new RechargeCancelListener(this));
		} else {
			final Intent intent = new Intent();
			intent.setClass(this.activity.self, TransferForeignPasswordActivity.class);
			final Bundle bundle = new Bundle();
			// 用途
			bundle.putString("UseKinds", activity.useKind);
			// 转账金额
			bundle.putString("Amount", activity.amount);
			// 转账账户
			bundle.putString("Account", activity.account);
			// 转账用户名
			bundle.putString("UserName", activity.userName);
			// 币种
			bundle.putString("CionType", activity.cionType);
			// 服务费
			bundle.putString("ServiceFree", activity.pendingValue);
			// 备注
			bundle.putString("Remark", activity.remark);
			intent.putExtras(bundle);
			this.activity.startActivity(intent);
			this.activity.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
		}
	}
}
