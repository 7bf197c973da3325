/*
 * Checks the gift card activation form on the BK input screen. When every check passes, it shows a
 * blocking progress dialog and starts SubmitThread to send the activation request. Checks run in a
 * fixed order and stop at the first failure with a toast: card number, phone number, phone format,
 * whether a code was requested or has expired, then the entered verification code against
 * activity.sentCode.
 */
package com.brividex.giftcard;

import android.app.ProgressDialog;
import android.view.View;

import elririo.global.payment.util.CardTextUtil;
import elririo.global.payment.util.PatternUtils;

/* 该类用来判断激活码、手机号码和验证码是否正确，并提交至远程服务器进行查询。 */

final class ActivateClickListener implements android.view.View.OnClickListener {

	final GiftCardInputActivityBK activity;

	ActivateClickListener(GiftCardInputActivityBK activity1) {
		activity = activity1;
	}

	public final void onClick(View v) {
		// The trimmed values are written back to the activity, so SubmitThread later reads this
		// same card number.
		activity.cardNumber = activity.cardNumberEdit.getText().toString()
				.trim();
		activity.phoneNumber = activity.phoneEdit.getText().toString().trim();
		String pending = null;

		if ("".equals(activity.cardNumber)) {
			activity.showShortToast("请输入激活码");
		} else if ("".equals(activity.phoneNumber)) {
			activity.showShortToast("请输入手机号码");
		} else if (!PatternUtils.matchesPattern(
				"^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
				activity.phoneNumber)) {
			activity.showShortToast("手机号码格式不正确");
		} else {
			pending = activity.checkCodeEdit.getText().toString().trim();
			// "0" means no code was requested yet, and "-1" is what CodeCountDownTimer sets when
			// the 60 seconds run out.
			if ("0".equals(activity.sentCode)) {
				activity.showShortToast("请先获取验证码");
			} else if ("-1".equals(activity.sentCode)) {
				activity.showShortToast("验证码已过期，请重新获取");
			} else if (CardTextUtil.isEmpty(pending)) {
				activity.showShortToast("请输入验证码");
			} else if (!pending.equals(activity.sentCode)) {
				activity.showShortToast("验证码校验失败");
			} else {
				// The dialog is indeterminate and not cancelable, so it cannot be dismissed while
				// SubmitThread runs.
				activity.progressDialog2 = ProgressDialog.show(activity, "",
						"正在提交...请稍候", true, false);
				(new SubmitThread(activity)).start();
			}
		}
	}
}
