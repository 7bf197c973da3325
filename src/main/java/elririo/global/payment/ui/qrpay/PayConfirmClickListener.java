/*
 * Validates the payment form when confirm is tapped and, only when every check passes, asks for
 * confirmation in a dialog whose OK button leads to PayConfirmActivity.pay. The code and password
 * it reads are stored on the activity for pay() to send.
 */
package elririo.global.payment.ui.qrpay;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import elririo.global.payment.R;

final class PayConfirmClickListener implements android.view.View.OnClickListener {
    final PayConfirmActivity activity;

    PayConfirmClickListener(PayConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The isDoubleClick guard makes a fast repeated tap do nothing.
        if (!PayConfirmActivity.isDoubleClick()) {
            activity.checkCode = ((EditText) activity.findViewById(R.id.et_checkNum)).getText().toString();
            activity.payPassword = activity.passwordEdit.getPassword();
            if (activity.payPassword == null || "".equals(activity.payPassword)) {
                activity.showShortToast("请输入支付密码");
            } else if (TextUtils.isEmpty(activity.verifyWaterNo)) {
                activity.showShortToast("请先获取验证码");
            } else if ("-1".equals(activity.verifyWaterNo)) {
                activity.showShortToast("验证码已过期，请重新获取");
            } else if (activity.checkCode.length() < 6) {
                activity.showShortToast("请输入六位数的验证码");
            } else if (activity.payPassword.length() < 6) {
                activity.showShortToast("密码长度不正确");
            } else {
                PayConfirmActivity.showTwoButtonDialog(activity, "确定支付？", "确定", "取消", new PayConfirmOkListener(this), new PayConfirmCancelListener(this));
            }
        }
    }
}
