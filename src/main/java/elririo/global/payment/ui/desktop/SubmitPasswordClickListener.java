/*
 * Validates the password-change form; when all checks pass, it opens a two-button confirmation
 * dialog. The dialog's buttons are ConfirmPasswordChangeListener and CancelPasswordChangeListener,
 * and both reach the activity through this listener.
 */
package elririo.global.payment.ui.desktop;

import android.text.TextUtils;
import android.view.View;

import elririo.global.payment.util.PatternUtils;

final class SubmitPasswordClickListener implements View.OnClickListener {
    final ModifyPasswordActivity activity;

    SubmitPasswordClickListener(ModifyPasswordActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        activity.oldPassword = activity.passwordEdit.getPassword();
        activity.newPassword = activity.newPasswordEdit.getPassword();
        activity.newPasswordConfirm = activity.confirmPasswordEdit
                .getPassword();
        activity.checkCode = activity.checkNumEdit.getText().toString();
        // Checks stop at the first failure with one toast. All three password fields must be
        // non-empty, and the old password must be at least six characters. The new password and
        // its confirmation must each be exactly six characters and equal. The confirmation must be
        // digits only, which also covers the equal new password. verifyWaterNo must be non-empty,
        // and checkCode exactly six characters.
        if ("".equals(activity.oldPassword))
            activity.showShortToast("\u8BF7\u8F93\u5165\u539F\u5BC6\u7801");
        else if ("".equals(activity.newPassword))
            activity.showShortToast("\u8BF7\u8F93\u5165\u65B0\u5BC6\u7801");
        else if ("".equals(activity.newPasswordConfirm))
            activity.showShortToast("\u8BF7\u518D\u6B21\u8F93\u5165\u5BC6\u7801");
        else if (activity.oldPassword.length() < 6)
            activity.showShortToast("\u539F\u5BC6\u7801\u957F\u5EA6\u4E0D\u6B63\u786E");
        else if (activity.newPassword.length() != 6
                || activity.newPasswordConfirm.length() != 6)
            activity.showShortToast("\u8BF7\u8F93\u51656\u4F4D\u7EAF\u6570\u5B57\u5BC6\u7801");
        else if (!activity.newPassword.equals(activity.newPasswordConfirm))
            activity.showShortToast("\u65B0\u5BC6\u7801\u8F93\u5165\u4E0D\u4E00\u81F4\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
        else if (!PatternUtils.matchesPattern("^\\d+$",
                activity.newPasswordConfirm))
            activity.showShortToast("\u8BF7\u8F93\u51656\u4F4D\u7EAF\u6570\u5B57\u5BC6\u7801");
        else if (TextUtils.isEmpty(activity.verifyWaterNo))
            activity.showShortToast("\u8BF7\u5148\u83B7\u53D6\u9A8C\u8BC1\u7801");
        else if (activity.checkCode.length() != 6)
            activity.showShortToast("\u8BF7\u8F93\u5165\u516D\u4F4D\u6570\u7684\u9A8C\u8BC1\u7801");
        else
            ModifyPasswordActivity
                    .showTwoButtonDialog(
                            activity,
                            "\u786E\u8BA4\u4FEE\u6539\u652F\u4ED8\u5BC6\u7801\uFF1F",
                            "\u786E\u5B9A",
                            "\u53D6\u6D88",
                            new ConfirmPasswordChangeListener(this),
                            new CancelPasswordChangeListener(this));
    }
}
