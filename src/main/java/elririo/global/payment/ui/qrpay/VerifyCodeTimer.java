/*
 * 60-second countdown with 1-second ticks that controls the get-code button on PayConfirmActivity,
 * and marks the verification code as expired when it ends.
 */
package elririo.global.payment.ui.qrpay;

import android.os.CountDownTimer;

final class VerifyCodeTimer extends CountDownTimer {
    final PayConfirmActivity activity;

    public VerifyCodeTimer(PayConfirmActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.getCodeButton.setText("重新获取验证码");
        activity.getCodeButton.setClickable(true);
        activity.verifyWaterNo = "-1";
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.getCodeButton.setClickable(false);
        // For example, 59000 ms remaining shows "59秒后获取".
        activity.getCodeButton.setText(millisUntilFinished / 1000L + "秒后获取");
    }
}
