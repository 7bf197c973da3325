/*
 * Checks the phone top-up form and opens the verify screen. Any of these shows a toast and stops:
 * an empty number, a number longer than 13 characters, or a checked message box with empty
 * content. Otherwise the number and the selected amount go in a Bundle to PhonePayVerifyActivity,
 * with a left-push animation. The message text is added only when the box is checked.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;

final class PhonePayNextClickListener implements View.OnClickListener {

	final PhonePayActivity activity;

	PhonePayNextClickListener(PhonePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String phoneNum = this.activity.phoneInput.getText().toString();
		String SmsContent = this.activity.msgInput.getText().toString();
		String Amount;
		Bundle bundle;
		Intent intent;

		if (phoneNum.equals("")) {
			this.activity.showShortToast("请输入充值手机号!");
		} else {
			// The only length check is an upper bound: "138" passes and is sent on, while a
			// 14-character entry is rejected.
			if (phoneNum.length() > 13) {
				this.activity.showShortToast("手机号码长度不正确");
			} else if (this.activity.msgCheckBox.isChecked()
					&& "".equals(SmsContent)) {
				this.activity.showShortToast("短信内容不能为空!");
			} else {
				Amount = this.activity.moneySpinner.getSelectedItem()
						.toString();
				bundle = new Bundle();
				bundle.putString("PhoneNum", phoneNum);
				bundle.putString("Amount", Amount);
				if (this.activity.msgCheckBox.isChecked()) {
					bundle.putString("SmsContent", SmsContent);
				}
				intent = new Intent();
				// The context here is the static PhonePayActivity.instance, not this listener's
				// activity, so that field must be non-null when the button is tapped.
				intent.setClass(PhonePayActivity.instance,
						PhonePayVerifyActivity.class);
				intent.putExtras(bundle);
				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
			}
		}
	}

}
