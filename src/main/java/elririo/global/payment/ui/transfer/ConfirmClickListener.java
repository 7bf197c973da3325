/*
 * On confirm, decides whether the balance covers the amount. If it does not, a two-button dialog
 * offers the recharge and cancel listeners. Otherwise the transfer details go in a bundle to the
 * code-confirmation screen.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;

final class ConfirmClickListener implements View.OnClickListener {
	final FundsToBankConfirmActivity activity;

	ConfirmClickListener(final FundsToBankConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 余额不足
		if (Double.valueOf(activity.fundsAmount) > Double.valueOf(activity.totalAmount)) {
			FundsToBankConfirmActivity.showTwoButtonDialog(activity.self, "账户余额不足,请充值!", "确定",
					"取消", new RechargeClickListener2(this),
					new DialogCancelClickListener(this));
		} else {
			Intent intent = new Intent(activity.self,
					FundsToBankConfirmCodeActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("BankAccount", activity.bankAccountNo);
			bundle.putString("BankCode", activity.bankCode);
			bundle.putString("SubBankCode", activity.subBankCode);
			bundle.putString("BankName", activity.bankName);
			bundle.putString("UserName", activity.userName);
			bundle.putString("FundsAmount", activity.fundsAmount);
			bundle.putString("Password", activity.password);
			bundle.putString("PhoneNum", activity.phoneNum);
			bundle.putString("Remark", activity.remark);
			// The fee is passed already formatted by formatAmount, not as the raw value kept on
			// the activity.
			bundle.putString("ServiceCost", "" + FundsToBankConfirmActivity.formatAmount(activity.serviceFee));
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
		}
	}
}
