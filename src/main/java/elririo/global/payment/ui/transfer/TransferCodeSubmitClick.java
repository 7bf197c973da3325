/*
 * Submit button of the verification-code screen. It returns at once when isDoubleClick reports
 * true. Otherwise it checks the password, the code-request state, the code length and the password
 * length in that order and shows a toast for the first failure. When every check passes it makes
 * loading non-cancelable and calls queryAccount with fundsAmount.
 */
package elririo.global.payment.ui.transfer;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;

final class TransferCodeSubmitClick implements View.OnClickListener {
    
    TransferCodeSubmitClick(TransferConfirmCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (TransferConfirmCodeActivity.isDoubleClick()) {
            return;
        } else {
            // 日志记录
            DeviceUtil.logSilently();
            // lastSendTime is updated before any check, so it also records taps that end in a
            // validation toast.
            activity.lastSendTime = System.currentTimeMillis();

            activity.checkCode = ((EditText) activity.findViewById(R.id.et_checkNum)).getText().toString();
            activity.payPassword = activity.passwordInput.getPassword();
            if (activity.payPassword == null || "".equals(activity.payPassword)) {
                activity.showShortToast("请输入密码");
                return;
            }

            // An empty value means no code is on record; "-1" is what ResendCodeTimer sets when
            // its countdown ends.
            if (TextUtils.isEmpty(activity.verifyWaterNo)) {
                activity.showShortToast("请先获取验证码");
                return;
            } else if ("-1".equals(activity.verifyWaterNo)) {
                activity.showShortToast("验证码已过期，请重新获取");
                return;
            }

            // The code and the password are each checked only against a minimum length of six.
            if (activity.checkCode.length() < 6) {
                activity.showShortToast("请输入六位数的验证码");
                return;
            }

            if (activity.payPassword.length() < 6) {
                activity.showShortToast("密码长度不正确");
                return;
            } else {
                activity.setLoadingCancelable(false);
                activity.queryAccount(activity.fundsAmount);
            }
        }
    }

    final TransferConfirmCodeActivity activity;
}
