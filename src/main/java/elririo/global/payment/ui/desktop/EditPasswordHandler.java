/*
 * Handles what 3, posted by SubmitPasswordThread after the password-change request. It re-enables
 * submit, hides loading and parses activity.response with PwdModParser. On return code "0000" it
 * stores the MD5 hex of the new password on the user info and shows a confirm dialog that closes
 * the screen; otherwise it toasts the server's message.
 */
package elririo.global.payment.ui.desktop;

import app.util.Md5;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.parse.PwdModParser;
import elririo.global.payment.util.DeviceUtil;

final class EditPasswordHandler extends Handler
{
    final EditPasswordActivity activity;

    EditPasswordHandler(EditPasswordActivity editpasswordactivity)
    {
        super();
        activity = editpasswordactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 3:
            // Submit is re-enabled before any parsing, so every outcome, including an empty
            // response, leaves the button usable again.
            activity.submitButton.setEnabled(true);
            activity.hideLoading();
            if (!activity.response.equals(""))
            {
                activity.model = PwdModParser.parsePwdMod(activity.response);
                if ("0000".equals(activity.model.getReturnCode()))
                {
                    DeviceUtil.logSilently();
                    if (activity.userInfo != null)
                        activity.userInfo.setBranchCode(Md5.md5Hex(activity.newPasswordText));
                    EditPasswordActivity.showConfirmDialog(activity, "\u767B\u5F55\u5BC6\u7801\u4FEE\u6539\u6210\u529F", "\u786E\u5B9A", new PasswordChangeSuccessListener(this));
                } else
                {
                    DeviceUtil.logSilently();
                    activity.showShortToast(activity.model.getReturnMsg());
                }
            } else
            {
                DeviceUtil.logSilently();
                activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
                return;
            }
            break;
        }
    }
}
