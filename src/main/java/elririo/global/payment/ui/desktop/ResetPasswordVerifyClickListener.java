/*
 * Validates the whole reset form: first the password pair, then the verification code. It starts
 * ResetPasswordSubmitThread only when every check passes. Checks stop at the first failure, each
 * with its own toast.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;
import android.widget.Toast;

import elririo.global.payment.util.PatternUtils;

final class ResetPasswordVerifyClickListener implements View.OnClickListener {
    private final ResettingPasswordActivity activity;

    ResetPasswordVerifyClickListener(ResettingPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // These password checks repeat those of ResetPasswordClickListener, so text edited after
        // the code was requested is validated again.
        activity.password = activity.newPasswordEdit.getPassword();
        activity.mobileNo = activity.confirmPasswordEdit.getPassword();
        if ("".equals(activity.password)) {
            activity.showShortToast("请输入新密码");
            return;
        }
        if ("".equals(activity.mobileNo)) {
            activity.showShortToast("请再次输入密码");
            return;
        }
        if (activity.password.length() != 6 || activity.mobileNo.length() != 6) {
            activity.showShortToast("请输入6位纯数字密码");
            return;
        }
        if (!activity.password.equals(activity.mobileNo)) {
            activity.showShortToast("新密码输入不一致，请重新输入");
            return;
        }
        // Example: "abc123" has six characters and matching entries, but fails here.
        if (!PatternUtils.matchesPattern("^\\d+$", activity.mobileNo)) {
            activity.showShortToast("请输入6位纯数字密码");
            return;
        }
        // The code is trimmed and must be exactly six characters. Digits are not enforced, so
        // "abc123" passes this check.
        activity.verifyCode = activity.checkCodeEdit.getText().toString().trim();
        if ("".equals(activity.verifyCode)) {
            activity.showToast("请输入验证码", Toast.LENGTH_SHORT);
            return;
        }
        if (activity.verifyCode.length() != 6) {
            activity.showToast("请输入六位数的验证码", Toast.LENGTH_SHORT);
            return;
        }
        // Submit stays disabled until ResetPasswordHandler has the reply. The loading dialog cannot
        // be cancelled during the request.
        activity.submitButton.setEnabled(false);
        activity.setLoadingCancelable(false);
        new ResetPasswordSubmitThread(activity).start();
    }
}
