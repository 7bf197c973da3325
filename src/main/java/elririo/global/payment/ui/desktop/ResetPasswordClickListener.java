/*
 * Validates the new password pair. When it passes, it shows loading and starts
 * ResetCodeRequestThread to ask for a reset verification code.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

import elririo.global.payment.util.PatternUtils;

final class ResetPasswordClickListener implements View.OnClickListener {
    private final ResettingPasswordActivity activity;

    ResetPasswordClickListener(ResettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.password = activity.newPasswordEdit.getPassword();
        // The confirmation entry goes into mobileNo, which the checks below compare against
        // password.
        activity.mobileNo = activity.confirmPasswordEdit.getPassword();
        if ("".equals(activity.password)) {
            activity.showShortToast("请输入新密码");
            return;
        }
        if ("".equals(activity.mobileNo)) {
            activity.showShortToast("请再次输入密码");
            return;
        }
        // Both entries must be exactly six characters before they are compared.
        if (activity.password.length() != 6 || activity.mobileNo.length() != 6) {
            activity.showShortToast("请输入6位纯数字密码");
            return;
        }
        if (!activity.password.equals(activity.mobileNo)) {
            activity.showShortToast("新密码输入不一致，请重新输入");
            return;
        }
        // After the length and equality checks, only an all-digit string passes. For example,
        // "12345a" fails with the six-digit message.
        if (PatternUtils.matchesPattern("^\\d+$", activity.mobileNo)) {
            activity.showLoading();
            new ResetCodeRequestThread(activity).start();
        } else {
            activity.showShortToast("请输入6位纯数字密码");
        }
    }
}
