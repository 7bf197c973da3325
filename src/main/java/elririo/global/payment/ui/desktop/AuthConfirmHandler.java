/*
 * Handles the what==1 message for the real-name verification screen. It hides loading, parses the
 * reply in the activity's resultValue, and forwards a result bundle to RegisteAuthResult. A "0000"
 * result code selects the success texts, clears the stored query flag and sets the user's
 * real-name status to "03". Any other code passes the parsed result message instead. An empty
 * reply shows a network-error toast and leaves the screen open.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.model.PaymentTextRecord;
import elririo.global.payment.parse.RealNameRegParser;
import elririo.global.payment.ui.RegisteAuthResult;
import elririo.global.payment.ui.user.UserAccountActivity;

final class AuthConfirmHandler extends Handler {
    final AuthConfirmActivity activity;

    private AuthConfirmHandler(AuthConfirmActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this package-visible constructor only delegates to the private
     * one.
     */
    AuthConfirmHandler(AuthConfirmActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle bundle;
        switch (msg.what) {

        case 1:
            activity.hideLoading();
            if (!"".equals(activity.resultValue)) {
                PaymentTextRecord ptrs = RealNameRegParser
                        .parseRealNameReg(activity.resultValue);
                Intent it = new Intent();
                bundle = new Bundle();
                if ("0000".equals(ptrs.getResultCode())) {
                    UserAccountActivity.saveQueryFlag(
                            AuthConfirmActivity.currentActivity, "");
                    bundle.putString("result", "实名认证申请提交成功。");
                    bundle.putString("remsg",
                            "资料提交成功，我们会在2天内审核，通过后提升您的账户等级，谢谢您的支持！");
                    bundle.putString("logo", "认证成功");
                    bundle.putString("flag", "success");
                    activity.userInfo.setRealNameStatus("03");
                } else {
                    bundle.putString("result", "实名认证申请提交失败。");
                    bundle.putString("remsg", ptrs.getResultMsg());
                    bundle.putString("flag", "failed");
                    bundle.putString("logo", "认证失败");
                }
                // Both branches put the same four keys (result, remsg, logo, flag), and the whole
                // bundle travels as the single "msg" extra.
                it.putExtra("msg", bundle);
                it.setClass(AuthConfirmActivity.currentActivity,
                        RegisteAuthResult.class);
                activity.startActivity(it);
                // Finishes the static currentActivity rather than the handler's own activity
                // reference.
                AuthConfirmActivity.currentActivity.finish();
            } else {
                activity.showShortToast("网络异常,请重试！");
            }
            break;
        }
    }
}
