/*
 * Validates the confirmation screen's verification code. It then checks that a code was issued and
 * that the area, country code and phone number still match what was saved when the code was
 * requested, and only then starts ConfirmSubmitThread behind a non-cancelable loading indicator.
 */
package elririo.global.payment.ui.desktop;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class ConfirmClickListener implements View.OnClickListener {
    final ModifyNumberConfirmActivity confirmActivity;

    ConfirmClickListener(ModifyNumberConfirmActivity activity) {
        this.confirmActivity = activity;
    }

    public final void onClick(View view) {
        boolean valid = true;
        // The trimmed code is stored on the activity rather than in a local, so it stays there
        // after this click.
        confirmActivity.checkCode = confirmActivity.checkNumEdit.getText().toString().trim();
        final String phone = confirmActivity.phoneNumEdit.getText().toString().trim();
        final String area = confirmActivity.areaText.getText().toString().trim();
        // Drops the first character of the area-code text, so "+86" becomes "86"; the text must be
        // non-empty or substring throws.
        final String code = confirmActivity.areaCodeText.getText().toString().substring(1);
        if ("".equals(confirmActivity.checkCode)) {
            valid = false;
            confirmActivity.showToast("请输入验证码", Toast.LENGTH_SHORT);
        } else if (confirmActivity.checkCode.length() != 6) {
            valid = false;
            confirmActivity.showToast("请输入六位数的验证码", Toast.LENGTH_SHORT);
        }
        if (valid) {
            // An empty waterNo and the value "-1" are refused with different prompts: the empty
            // case asks the user to get a code first, the "-1" case to get one again.
            if (TextUtils.isEmpty(confirmActivity.waterNo))
                confirmActivity.showShortToast("请先获取验证码");
            else if ("-1".equals(confirmActivity.waterNo))
                confirmActivity.showShortToast("请重新获取验证码");
            else if (!confirmActivity.response.equals(new StringBuilder(String.valueOf(area)).append(
                    code).append(phone).toString())) {
                confirmActivity.showShortToast("验证前后不一致");
            } else {
                confirmActivity.setLoadingCancelable(false);
                new ConfirmSubmitThread(confirmActivity).start();
            }
        }
    }
}
