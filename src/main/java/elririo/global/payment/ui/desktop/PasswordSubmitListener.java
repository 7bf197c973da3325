/*
 * Validates the change-password form on EditPasswordActivity. It first copies the three password
 * inputs and the code text into activity fields, which later steps read. Checks stop at the first
 * failure with a toast. If all pass, it shows a two-button dialog wired to PasswordConfirmListener
 * and PasswordCancelListener.
 */
package elririo.global.payment.ui.desktop;

import android.text.TextUtils;
import android.view.View;

final class PasswordSubmitListener
    implements android.view.View.OnClickListener
{
    final EditPasswordActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.oldPasswordText = activity.oldPasswordInput.getPassword();
        activity.newPasswordText = activity.newPasswordInput.getPassword();
        activity.confirmPasswordText = activity.confirmPasswordInput.getPassword();
        // The code text is taken untrimmed, so surrounding spaces count toward its length.
        activity.checkCode = activity.checkNumEdit.getText().toString();
        if ("".equals(activity.oldPasswordText))
            activity.showShortToast("\u8BF7\u8F93\u5165\u539F\u5BC6\u7801");
        else
        if ("".equals(activity.newPasswordText))
            activity.showShortToast("\u8BF7\u8F93\u5165\u65B0\u5BC6\u7801");
        else
        if ("".equals(activity.confirmPasswordText))
        {
            activity.showShortToast("\u8BF7\u518D\u6B21\u8F93\u5165\u5BC6\u7801");
        } else
        {
            // New and confirm passwords must be exactly 6 characters, while the old one needs at
            // least 6. For example, old "1234567" with new "123456" passes, but a matching
            // new/confirm pair of 7 characters gets the length message.
            int i = activity.newPasswordText.length();
            boolean flag = false;
            if (i == 6)
            {
                int j = activity.confirmPasswordText.length();
                flag = false;
                if (j == 6)
                {
                    int k = activity.oldPasswordText.length();
                    flag = false;
                    if (k >= 6)
                        flag = true;
                }
            }
            if (flag)
            {
                // Equality is checked only after the lengths, so a mismatched pair of the wrong
                // length reports the length error first.
                if (!activity.newPasswordText.equals(activity.confirmPasswordText))
                {
                    activity.showShortToast("\u4E24\u6B21\u8F93\u5165\u7684\u5BC6\u7801\u4E0D\u4E00\u81F4\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165");
                    return;
                }
                if (TextUtils.isEmpty(activity.verifyWaterNo))
                {
                    activity.showShortToast("\u8BF7\u5148\u83B7\u53D6\u9A8C\u8BC1\u7801");
                    return;
                }
                // The code needs at least 6 characters; longer codes also pass this check.
                if (activity.checkCode.length() < 6)
                {
                    activity.showShortToast("\u8BF7\u8F93\u5165\u516D\u4F4D\u6570\u7684\u9A8C\u8BC1\u7801");
                    return;
                } else
                {
                    EditPasswordActivity.showTwoButtonDialog(activity, "\u786E\u8BA4\u4FEE\u6539\u767B\u5F55\u5BC6\u7801\uFF1F", "\u786E\u5B9A", "\u53D6\u6D88", new PasswordConfirmListener(this), new PasswordCancelListener(this));
                    return;
                }
            } else
            {
                activity.showShortToast("\u8F93\u5165\u7684\u5BC6\u7801\u957F\u5EA6\u4E0D\u6B63\u786E");
                return;
            }
        }
    }

    PasswordSubmitListener(EditPasswordActivity editpasswordactivity)
    {
        activity = editpasswordactivity;
    }
}
