/*
 * Handles the register and login buttons on the login screen. Register opens VCNGathingActivity.
 * Login validates the card number and the credentials for the current loginType, shows a toast for
 * the first failed check, and otherwise shows the loading indicator and starts a worker thread.
 * Type 1 checks the operation password and starts CardLoginThread. Any other type checks the
 * expiry date and a three-character security code and starts PasswordLoginThread. Both threads
 * post message 5 to LoginHandler, which continues the login.
 */
package elririo.global.payment.ui;

import app.util.Md5;
import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;

/**
 * 登录按钮点击, 包含注册
 */
final class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setVcnPanelVisible(false);
        switch (v.getId()) {
            case R.id.btnRegister:
                Intent intent = new Intent();
                intent.setClass(activity.context, VCNGathingActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.btn_login:
                if (activity.loginType == 1) {
                    // A card number that is already valid is kept; otherwise the typed number is
                    // taken from numberInput, trimmed.
                    if (!LoginActivity.isValidCardNo(activity.cardNo)) {
                        activity.cardNo = activity.numberInput.getText().toString().trim();
                    }
                    activity.operationPwd = activity.passwordInput.getPassword();
                    // Checks run in a fixed order, and only the first failure shows its toast.
                    if (activity.cardNo == null || activity.cardNo.equals("")) {
                        activity.showShortToast("\u8bf7\u8f93\u5165\u5361\u53f7");
                    } else {
                        // Spaces are stripped before the length check, so "1234 5678 9012 3456"
                        // (19 characters) becomes 16 digits and passes.
                        activity.cardNo = activity.cardNo.replace(" ", "");
                        if (activity.cardNo.length() != 16) {
                            activity.showShortToast("\u5361\u53f7\u6570\u636e\u4e0d\u6b63\u786e");
                        } else if (activity.operationPwd == null || activity.operationPwd.equals("")) {
                            activity.showShortToast("\u8bf7\u8f93\u5165\u64cd\u4f5c\u5bc6\u7801");
                        } else if (activity.operationPwd.length() < 6) {
                            activity.showShortToast("\u64cd\u4f5c\u5bc6\u7801\u957f\u5ea6\u4e0d\u6b63\u786e");
                        } else {
                            // The MD5 hex of the operation password is stored in extraText before
                            // the worker starts.
                            activity.extraText = Md5.md5Hex(activity.operationPwd);
                            activity.showLoading();
                            // The thread reaches the activity through this listener, so every
                            // field set above must be in place before start.
                            new CardLoginThread(this).start();
                        }
                    }
                } else {
                    if (!LoginActivity.isValidCardNo(activity.cardNo)) {
                        activity.cardNo = activity.numberInput.getText().toString().trim();
                    }
                    // The security code is read here, but expiryDate is only checked as already
                    // set on the activity, not read from a field.
                    activity.cardVerifyCode = activity.safeCodeInput.getText().toString().trim();
                    if (activity.cardNo == null || activity.cardNo.equals("")) {
                        activity.showShortToast("\u8bf7\u8f93\u5165\u5361\u53f7");
                    } else {
                        activity.cardNo = activity.cardNo.replace(" ", "");
                        if (activity.cardNo.length() != 16) {
                            activity.showShortToast("\u5361\u53f7\u6570\u636e\u4e0d\u6b63\u786e");
                        } else if (activity.expiryDate == null || activity.expiryDate.equals("")) {
                            activity.showShortToast("\u8bf7\u8f93\u5165\u6709\u6548\u671f");
                        } else if (activity.cardVerifyCode == null || activity.cardVerifyCode.equals("")) {
                            activity.showShortToast("\u8bf7\u8f93\u5165\u5b89\u5168\u7801");
                        } else if (activity.cardVerifyCode.length() != 3) {
                            activity.showShortToast("\u8f93\u5165\u7684\u5b89\u5168\u7801\u4e0d\u6b63\u786e");
                        } else {
                            activity.showLoading();
                            // Type 2 starts PasswordLoginThread, which also posts message 5 after
                            // building the request.
                            new PasswordLoginThread(this).start();
                        }
                    }
                }
            default:
        }
    }
}
