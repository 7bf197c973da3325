/*
 * Handles replies to a password-setting request. For messages 2 and 3 it reads the raw reply that
 * was left in the activity's response field and parses it with VcnModInfoParser. Depending on the
 * returned code, it then shows either a confirmation dialog, whose listener opens targetIntent, or
 * a toast. The two messages differ in when the loading indicator is hidden, in whether userName is
 * consulted, and in the toast text a rejected reply gets. The activity fields it reads (response,
 * userName, mobileNo, userInfo) must be set before the message arrives.
 */
package elririo.global.payment.ui;

import app.util.Md5;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import elririo.global.payment.R;
import elririo.global.payment.model.MerchantOption;
import elririo.global.payment.parse.VcnModInfoParser;
import elririo.global.payment.util.DeviceUtil;

final class ChangePasswordHandler extends Handler
{
    /**
     * Shared with the dialog listeners, which reach the activity through handler.activity.
     */
    final ChangePasswordActivity	activity;

    ChangePasswordHandler(final ChangePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg)
    {
        // Only the values 2 and 3 are handled; any other message is ignored. Both cases first
        // re-enable submitButton, which PasswordConfirmListener disabled before starting the
        // request.
        switch (msg.what)
        {
            case 2:
                this.activity.submitButton.setEnabled(true);
                // TextUtils.isEmpty covers both null and an empty reply, and either is reported
                // with the net_abnormal string.
                if (!TextUtils.isEmpty(this.activity.response))
                {
                    final MerchantOption option = VcnModInfoParser.parse(this.activity.response);
                    // Only the exact code "0000" leads to the dialog. Any other code goes to the
                    // failure toast, including a null one, since equals is called on the literal.
                    if ("0000".equals(option.getCode()))
                    {
                        // For userName "3" the branch code is also replaced with the Md5.md5Hex
                        // value of mobileNo, which PasswordSubmitListener filled with the new
                        // password. Other userName values leave it unchanged.
                        if ("3".equals(this.activity.userName))
                        {
                            this.activity.hideLoading();
                            if (this.activity.userInfo != null)
                            {
                                this.activity.userInfo.setBranchCode(Md5.md5Hex(this.activity.mobileNo));
                            }
                            this.activity.userInfo.setCardholder("0");
                            ChangePasswordActivity.showConfirmDialog(this.activity.currentActivity2, "密码设置成功",
                                "确定", new PasswordSuccessClickListener(this));
                        }
                        else
                        {
                            this.activity.hideLoading();
                            this.activity.userInfo.setCardholder("0");
                            ChangePasswordActivity.showConfirmDialog(this.activity.currentActivity2, "密码设置成功",
                                "确定", new PasswordSuccessRetryListener(this));
                        }
                    }
                    else
                    {
                        // This branch shows a fixed failure toast rather than the server's
                        // message, unlike message 3.
                        this.activity.hideLoading();
                        final String errorMsg = new StringBuilder("密码设置失败---->").append(
                            option.getMessage()).toString();
                        DeviceUtil.logSilently();
                        this.activity.showShortToast("密码设置失败!");
                    }
                }
                else
                {
                    this.activity.hideLoading();
                    this.activity.showShortToast(this.activity.getResources().getString(
                        R.string.net_abnormal));
                }
                break;
            case 3:
                this.activity.submitButton.setEnabled(true);
                // The loading indicator is hidden once, up front, so every outcome below leaves it
                // closed.
                this.activity.hideLoading();
                if (!TextUtils.isEmpty(this.activity.response))
                {
                    final MerchantOption option = VcnModInfoParser.parse(this.activity.response);
                    if ("0000".equals(option.getCode()))
                    {
                        if (this.activity.userInfo != null)
                        {
                            // Unlike message 2, the branch code is updated whatever userName
                            // holds.
                            this.activity.userInfo.setBranchCode(Md5.md5Hex(this.activity.mobileNo));
                        }
                        this.activity.userInfo.setCardholder("0");
                        ChangePasswordActivity.showConfirmDialog(this.activity.currentActivity2, "密码设置成功",
                            "确定", new PasswordSuccessFinishListener(this));
                    }
                    else
                    {
                        // The server's own message text becomes the toast.
                        this.activity.showShortToast(option.getMessage());
                    }
                }
                else
                {
                    this.activity.showShortToast(this.activity.getResources().getString(
                        R.string.net_abnormal));
                }
                break;
        }
    }
}
