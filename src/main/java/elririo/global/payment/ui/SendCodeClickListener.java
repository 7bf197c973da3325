/*
 * Requests an SMS verification code with type "32", keeps the returned value in waterNo, and
 * starts codeTimer.
 */
package elririo.global.payment.ui;

import android.view.View;

/**
 * 发送验证码
 */
final class SendCodeClickListener implements View.OnClickListener {
    final PhoneCheckCodeActivity activity;
    SendCodeClickListener(PhoneCheckCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 获取短信验证码
        activity.waterNo = activity.fetchVerifyCode("32");
        // The timer starts whatever the request returned, including an empty or failed result.
        activity.codeTimer.start();
    }
}
