/*
 * Next button of PhonePayVerifyActivity. When salePrice exceeds the shared AppConfig2.balance, it
 * shows a two-button dialog wired to VoucherRedirectListener and DismissListener. Otherwise it
 * passes the order fields to PhonePayConfirmCodeActivity.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;

final class PhonePayNextListener implements View.OnClickListener
{
	final PhonePayVerifyActivity activity;

	PhonePayNextListener(PhonePayVerifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Both strings must parse as numbers. An equal amount goes through: 50 against a balance
		// of 50 proceeds, while 50.01 does not.
		if (Double.valueOf(activity.salePrice) > Double.valueOf(AppConfig2.balance))
		{
			PhonePayVerifyActivity.showTwoButtonDialog(PhonePayVerifyActivity.currentActivity, "账户余额不足,请充值!", "确定", "取消",
					new VoucherRedirectListener(this),
					new DismissListener(this));
		}
		else
		{
			Intent intent = new Intent(activity,
					PhonePayConfirmCodeActivity.class);
			Bundle bundle = new Bundle();
			// Some keys differ from the field names: payAmount goes as "payMoney" and terminalNo
			// as "termNo". The receiving screen must read these exact keys.
			bundle.putString("salePrice", activity.salePrice);
			bundle.putString("payMoney", activity.payAmount);
			bundle.putString("termNo", activity.terminalNo);
			bundle.putString("phoneNum", activity.phoneNum);
			bundle.putString("settPrice", activity.settPrice);
			bundle.putString("amount", activity.amount);
			bundle.putString("SmsContent", activity.smsContent);
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

}
