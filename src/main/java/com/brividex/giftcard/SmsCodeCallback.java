/*
 * Handles the reply to a verification code request made through BkSendCodeClickListener and
 * updates that listener's activity. Both paths dismiss the loading dialog first.
 */
package com.brividex.giftcard;

import app.network.listener.ResponseListener;
import elririo.global.payment.config.AppConfig;
import elririo.global.payment.util.LoadingDialog;

import java.util.HashMap;

/**
 * BK卡Activity发送验证码请求的回调
 *
 */
final class SmsCodeCallback extends ResponseListener {

    final BkSendCodeClickListener owner;

    SmsCodeCallback(BkSendCodeClickListener sendcodeclicklistener) {
        super();
        owner = sendcodeclicklistener;
    }

    public final void onSuccess(HashMap hashmap) {
        super.onSuccess(hashmap);
        LoadingDialog.dismiss();
        // A respCode of "0000" or "0" is success. Only then does the 60 second countdown start, so
        // after a failure the button stays usable.
        if ("0000".equals(hashmap.get("respCode")) || "0".equals(hashmap.get("respCode"))) {
            owner.activity.showShortToast("发送验证码成功");
            owner.activity.countDownTimer.start();

            // Outside release mode, the code field is filled with activity.sentCode.
            if (!AppConfig.releaseMode) {
                owner.activity.checkCodeEdit.setText(owner.activity.sentCode);
                owner.activity.showShortToast("开发或测试环境自动填充");
            }
        } else {
            // On rejection, the server's respDisc text is shown as is.
            owner.activity.showShortToast((String) hashmap.get("respDisc"));
        }
    }

    public final void onFailure(String s) {
        super.onFailure(s);
        LoadingDialog.dismiss();
        owner.activity.showShortToast(s);
    }

}
