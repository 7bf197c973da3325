/*
 * Checks the entered verification code and the state left by the code request. It then locks the
 * loading dialog and starts BindNumberCodeThread to submit the binding. Checks stop at the first
 * failure, each with its own toast.
 */
package elririo.global.payment.ui.desktop;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class BindNumberVerifyClickListener implements View.OnClickListener {
    private final BindNumberActivity activity;

    BindNumberVerifyClickListener(BindNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phoneNumber = activity.phoneEdit.getText().toString().trim();
        String dialPrefix = activity.areasView.getText().toString().trim();
        // Same substring(1) trimming as the submit listener, so the string rebuilt below lines up
        // with the stored countryCode.
        String dialCode = activity.areaCodeView.getText().toString().substring(1);
        activity.verifyCode = activity.checkNumEdit.getText().toString().trim();
        if ("".equals(activity.verifyCode)) {
            activity.showToast("请输入验证码", Toast.LENGTH_SHORT);
            return;
        }
        if (activity.verifyCode.length() != 6) {
            activity.showToast("请输入六位数的验证码", Toast.LENGTH_SHORT);
            return;
        }
        // An empty or null waterNo asks the user to fetch a code first. Exactly "-1" asks them to
        // fetch one again.
        if (TextUtils.isEmpty(activity.waterNo)) {
            activity.showShortToast("请先获取验证码");
            return;
        }
        if ("-1".equals(activity.waterNo)) {
            activity.showShortToast("请重新获取验证码");
            return;
        }
        // Prefix, dial code and number are rebuilt from the current fields. If any was edited
        // after the code was requested, the mismatch with countryCode blocks the submit.
        if (!activity.countryCode.equals(dialPrefix + dialCode + phoneNumber)) {
            activity.showShortToast("验证前后不一致");
            return;
        }
        activity.setLoadingCancelable(false);
        new BindNumberCodeThread(activity).start();
    }
}
