/*
 * Validates the two password entries when submit is pressed. Only if they pass does it ask for
 * confirmation in a two-button dialog whose confirm button is wired to PasswordConfirmListener.
 * The checks run in order and stop at the first failure, each with its own toast.
 */
package elririo.global.payment.ui;

import android.text.TextUtils;
import android.view.View;

import elririo.global.payment.util.PatternUtils;

final class PasswordSubmitListener implements View.OnClickListener
{
    final ChangePasswordActivity	activity;

    PasswordSubmitListener(final ChangePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        // The new password is kept in mobileNo and the repeat in cardNo; the later steps read the
        // password from mobileNo.
        this.activity.mobileNo = this.activity.newPwdInput.getPassword();
        this.activity.cardNo = this.activity.confirmPwdInput.getPassword();
        if (TextUtils.isEmpty(this.activity.mobileNo))
        {
            this.activity.showShortToast("请输入新密码");
        }
        else if (TextUtils.isEmpty(this.activity.cardNo))
        {
            this.activity.showShortToast("请再次输入密码");
        }
        else if (this.activity.mobileNo.length() != 6 || this.activity.cardNo.length() != 6)
        {
            this.activity.showShortToast("输入的密码长度不正确");
        }
        else if (!this.activity.mobileNo.equals(this.activity.cardNo))
        {
            this.activity.showShortToast("两次输入的密码不一致，请重新输入");
        }
        else if (!PatternUtils.matchesPattern("^\\d+$", this.activity.mobileNo))
        {
            this.activity.showShortToast("输入的密码不是纯数字，请重新输入");
        }
        else
        {
            ChangePasswordActivity.showTwoButtonDialog(this.activity.currentActivity2,
                "确认设置密码？", "确定", "取消", new PasswordConfirmListener(this), new ChangePasswordButtonListener(this));
        }
    }
}
