/*
 * Collects the card holder and phone fields, checks them in order, and starts RegisterVcnSmsThread
 * when all checks pass. The first failing check shows a toast and stops the flow.
 */
package elririo.global.payment.ui;

import android.view.View;

import app.util.DateUtils;
import elririo.global.payment.util.PatternUtils;

import java.util.Calendar;
import java.util.Date;

final class RegisterVcnSubmitListener implements View.OnClickListener {
	final RegisterVcnActivity activity;

	RegisterVcnSubmitListener(final RegisterVcnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Names are trimmed and upper-cased; for example, "smith " becomes "SMITH".
		activity.lastName = activity.userNameEdit.getText().toString().trim()
				.toUpperCase();
		activity.firstName = activity.nameEdit.getText().toString().trim()
				.toUpperCase();
		activity.phoneNo = activity.phoneEdit.getText().toString().trim();
		activity.payPasswd = activity.passwdEdit.getPassword();
		// The first character of the area code text is dropped, so "+86" gives "86". The text must
		// not be empty.
		activity.areaCode = activity.areaCodeView.getText().toString()
				.substring(1);

		// endTime is today plus three years in yyyyMMdd form, and it is set even when a later
		// check fails.
		Calendar stillTime = Calendar.getInstance();
		stillTime.setTime(new Date());
		stillTime.add(Calendar.YEAR, 3);
		final Date date = stillTime.getTime();
		activity.endTime = DateUtils.formatDate(date, "yyyyMMdd");
		// The phone pattern applies only for area code 86: eleven digits starting with 13, 14, 15
		// (but not 154), 17 or 18. For example, 15412345678 is rejected.
		if ("".equals(activity.lastName)) {
			activity.showShortToast("请输入持卡人姓");
		} else if ("".equals(activity.firstName)) {
			activity.showShortToast("请输入持卡人名");
		} else if ("".equals(activity.payPasswd)) {
			activity.showShortToast("请输入操作密码");
		} else if (activity.payPasswd.length() < 6) {
			activity.showShortToast("操作密码长度不正确");
		} else if ("".equals(activity.phoneNo)) {
			activity.showShortToast("请输入手机号码");
		} else if ("86".equals(activity.areaCode)
				&& !PatternUtils
						.matchesPattern(
								"^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}",
								activity.phoneNo)) {
			activity.showShortToast("手机号码格式不正确");
		} else {
			activity.setLoadingCancelable(false);
			RegisterVcnSmsThread smsVeri = new RegisterVcnSmsThread(activity);
			smsVeri.start();
		}
	}
}
