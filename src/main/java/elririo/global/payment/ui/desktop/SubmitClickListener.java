/*
 * Checks the new phone number and pay password on the confirmation screen, then starts
 * NewNumberCodeThread behind a non-cancelable loading indicator. Before any check it stores the
 * number, password and country code on the activity. It also saves area, country code and number
 * joined as response, which ConfirmClickListener later compares against.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

import elririo.global.payment.util.PatternUtils;

final class SubmitClickListener implements View.OnClickListener {
    final ModifyNumberConfirmActivity confirmActivity;

    SubmitClickListener(ModifyNumberConfirmActivity activity) {
        this.confirmActivity = activity;
    }

    public final void onClick(View view) {
        confirmActivity.mobileNo = confirmActivity.phoneNumEdit.getText().toString().trim();
        confirmActivity.password = confirmActivity.cardPasswordEdit.getPassword();
        // Drops the leading character, e.g. "+86" becomes "86"; empty text would make substring
        // throw.
        confirmActivity.countryCode = confirmActivity.areaCodeText.getText().toString().substring(1);
        final String area = confirmActivity.areaText.getText().toString().trim();
        // Saved before the checks, so even a rejected attempt replaces the previous value.
        confirmActivity.response = new StringBuilder(String.valueOf(area)).append(confirmActivity.countryCode).append(confirmActivity.mobileNo).toString();
        if ("".equals(confirmActivity.mobileNo)) {
            confirmActivity.showShortToast("请输入手机号码");
            return;
        }
        // Only country code 86 gets this format check: e.g. 13812345678 passes, while 15412345678
        // fails because 154 is excluded.
        if ("86".equals(confirmActivity.countryCode) && !PatternUtils.matchesPattern("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}", confirmActivity.mobileNo)) {
            confirmActivity.showShortToast("手机号码格式不正确");
            return;
        }
        if (confirmActivity.password.equals("")) {
            confirmActivity.showShortToast("请输入支付密码");
            return;
        }
        // Checks length only; e.g. "12345" is refused, and any six or more characters pass.
        if (confirmActivity.password.length() < 6) {
            confirmActivity.showShortToast("支付密码长度不正确");
            return;
        }
        confirmActivity.setLoadingCancelable(false);
        new NewNumberCodeThread(confirmActivity).start();
    }
}
