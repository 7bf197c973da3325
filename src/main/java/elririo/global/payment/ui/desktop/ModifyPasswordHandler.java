/*
 * Receives the what==3 message that ModifyPasswordThread posts after submitting the password
 * change, and turns the reply in the activity's response field into UI feedback. It first
 * re-enables the submit button and hides loading, undoing what ConfirmPasswordChangeListener set.
 * A "0000" return code shows a confirmation dialog whose button is PasswordSuccessClickListener.
 * Any other code shows the parsed error message, and an empty reply shows the net_abnormal string.
 */
package elririo.global.payment.ui.desktop;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.PasswordChangeResult;
import elririo.global.payment.parse.PayPwdModParser;
import elririo.global.payment.util.DeviceUtil;

final class ModifyPasswordHandler extends Handler {
    final ModifyPasswordActivity activity;

    ModifyPasswordHandler(ModifyPasswordActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        default:
            break;
        case 3:
            activity.submitButton.setEnabled(true);
            activity.hideLoading();
            if (!activity.response.equals("")) {
                PasswordChangeResult result = PayPwdModParser
                        .parsePayPwdMod(activity.response);
                if ("0000".equals(result.getReturnCode())) {
                    // DeviceUtil.logSilently is called on each of the three outcomes.
                    DeviceUtil.logSilently();
                    ModifyPasswordActivity
                            .showConfirmDialog(
                                    activity,
                                    "\u652F\u4ED8\u5BC6\u7801\u4FEE\u6539\u6210\u529F",
                                    "\u786E\u5B9A",
                                    new PasswordSuccessClickListener(this));
                } else {
                    DeviceUtil.logSilently();
                    activity.showShortToast(result.getErrorMessage());
                }
            } else {
                DeviceUtil.logSilently();
                activity.showShortToast(activity.getResources().getString(
                        R.string.net_abnormal));
            }
            break;
        }
    }

}
