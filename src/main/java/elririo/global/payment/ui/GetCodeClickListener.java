/*
 * On click, takes the card number from the input unless it holds a masked value. It then queries
 * by mobile number when the number has fewer than 16 characters, and otherwise requests a code.
 * Example: 11 characters leads to queryByMobileNo, and 16 leads to getCode.
 */
package elririo.global.payment.ui;

import android.view.View;

final class GetCodeClickListener implements View.OnClickListener {

	final FindPasswordActivity activity;

	GetCodeClickListener(FindPasswordActivity findPasswordActivity) {
		this.activity = findPasswordActivity;
	}

	public final void onClick(View paramView) {
		// 输入框显示的是带*的掩码卡号时，沿用已保存的卡号
		if (!(this.activity.cardNoInput.getText().toString().trim()
				.contains("*"))) {
			activity.cardNo = activity.cardNoInput.getText().toString().trim();
		}

		if (activity.cardNo.length() < 16) {
			FindPasswordActivity.queryByMobileNo(activity);
		} else {
			activity.getCode();
		}
	}
}
