/*
 * Handles the SMS code request reply: loading is hidden on both success and failure, and a
 * respCode of either "0000" or "0" counts as success. Any other code shows respDisc in a toast.
 * After a success, ResendCodeResetRunnable is posted to set sentCode to "-1" sixty seconds later.
 */
package elririo.global.payment.ui.relevance;

import android.os.Handler;

import app.network.listener.ResponseListener;

import elririo.global.payment.config.AppConfig;

import java.util.HashMap;

/**
 * 获取验证码回调函数
 *
 */
final class SmsCodeCallback extends ResponseListener {
    final RelevanceAccountActivity activity;

    SmsCodeCallback(RelevanceAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(HashMap<String, String> map) {
        super.onSuccess(map);
        activity.hideLoading();
        if ("0000".equals(map.get("respCode")) || "0".equals(map.get("respCode"))) {

            activity.showShortToast("请求发送验证码成功");

            // Outside release mode, the code field is filled from the activity's sentCode instead
            // of waiting for the SMS to arrive.
            if (!AppConfig.releaseMode) {
                activity.msgCodeEdit.setText(activity.sentCode);
                activity.showShortToast("开发或测试环境自动填充");
            }

            // 60秒之后重置验证码
            new Handler().postDelayed(new ResendCodeResetRunnable(this), 60 * 1000);
        } else {
            activity.showShortToast(map.get("respDisc"));
        }

    }

    @Override
    public final void onFailure(String error) {
        super.onFailure(error);
        activity.hideLoading();
        activity.showShortToast(error);
    }
}
