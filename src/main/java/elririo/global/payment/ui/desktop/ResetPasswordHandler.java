/*
 * Receives worker-thread results for the reset-password screen on the UI thread. Both cases read
 * the raw reply from activity.request and treat an empty string as a network failure. Otherwise
 * they parse the reply and compare its code with "0000". A successful code request starts
 * keyboardHelper and stores reqRefNo on the activity. A successful reset opens a confirm dialog
 * whose button leads to the account screen.
 */
package elririo.global.payment.ui.desktop;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentAccountRecord;
import elririo.global.payment.model.PaymentMerchantRecord;
import elririo.global.payment.parse.RetrievePwdParser;
import elririo.global.payment.parse.SetRetrievePwdParser;

final class ResetPasswordHandler extends Handler {
    /**
     * Package-visible so ResetSuccessClickListener can reach the activity.
     */
    final ResettingPasswordActivity activity;

    ResetPasswordHandler(ResettingPasswordActivity activityIn) {
        this.activity = activityIn;
    }

    // 1: new password submitted, 2: verification code requested
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Submit is re-enabled and loading hidden on every outcome, undoing the lock set in
                // ResetPasswordVerifyClickListener.
                this.activity.submitButton.setEnabled(true);
                this.activity.hideLoading();
                // Precondition: the worker has set request to a non-null string before sending the
                // message, since equals is called on it.
                if (!this.activity.request.equals("")) {
                    PaymentMerchantRecord setRetrieve = SetRetrievePwdParser.parse(this.activity.request);
                    if ("0000".equals(setRetrieve.getCode())){
                        ResettingPasswordActivity.showConfirmDialog(this.activity.self, "重置密码成功", "确定", new ResetSuccessClickListener(this));
                        break;
                    } else {
                        this.activity.showShortToast(setRetrieve.getMessage());
                        break;
                    }
                } else {
                    this.activity.showShortToast(this.activity.getResources().getString(R.string.net_abnormal));
                    break;
                }
            case 2:
                // Unlike case 1, submitButton is not touched here.
                this.activity.hideLoading();
                if (!this.activity.request.equals("")) {
                    PaymentAccountRecord retrieveRes = RetrievePwdParser.parseRetrievePwd(this.activity.request);
                    if ("0000".equals(retrieveRes.getCode())) {
                        this.activity.keyboardHelper.start();
                        // The reference number from this reply replaces any earlier one on the
                        // activity.
                        this.activity.reqRefNo = retrieveRes.getReqRefNo();
                        this.activity.showShortToast("获取验证码成功");
                        break;
                    } else {
                        this.activity.showShortToast(retrieveRes.getMessage());
                        break;
                    }
                } else {
                    this.activity.showShortToast(this.activity.getResources().getString(R.string.net_abnormal));
                    break;
                }
            // Any other what value is ignored.
            default:
                break;
        }
    }
}
