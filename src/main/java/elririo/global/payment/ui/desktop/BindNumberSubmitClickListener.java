/*
 * Validates the bind-number form. When every check passes, it locks the loading dialog and starts
 * SendVerifyCodeThread to request a code. Before checking, it copies phone, password and dial code
 * into activity fields, which BindNumberVerifyClickListener later compares against.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

import elririo.global.payment.util.PatternUtils;

final class BindNumberSubmitClickListener implements View.OnClickListener {
    private final BindNumberActivity activity;

    BindNumberSubmitClickListener(BindNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneNum = activity.phoneEdit.getText().toString().trim();
        activity.passwd = activity.cardPasswdEdit.getPassword();
        // substring(1) drops the first character of the area-code text, so a four-character text
        // keeps its last three. An empty text throws StringIndexOutOfBoundsException.
        activity.userId = activity.areaCodeView.getText().toString().substring(1);
        String dialPrefix = activity.areasView.getText().toString().trim();
        // The combined prefix, dial code and number is stored before validation, so it is updated
        // even when a check below rejects the input.
        activity.countryCode = dialPrefix + activity.userId + activity.phoneNum;
        if ("".equals(activity.phoneNum)) {
            activity.showShortToast("请输入手机号码");
            return;
        }
        // The mobile pattern is applied only when the dial code is exactly "86". Any other code
        // accepts any non-empty number.
        if ("86".equals(activity.userId) && !PatternUtils.matchesPattern("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}", activity.phoneNum)) {
            activity.showShortToast("手机号码格式不正确");
            return;
        }
        if (activity.passwd.equals("")) {
            activity.showShortToast("请输入支付密码");
            return;
        }
        // Only a minimum length of six is enforced, so longer passwords pass.
        if (activity.passwd.length() < 6) {
            activity.showShortToast("支付密码长度不正确");
            return;
        }
        activity.setLoadingCancelable(false);
        new SendVerifyCodeThread(activity).start();
    }
}
