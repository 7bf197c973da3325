/*
 * Counts down 60 seconds in one-second ticks on getCodeBtn, keeping the button disabled and
 * showing the seconds left. When time runs out it re-enables the button with 重新验证 and sets waterNo
 * to "-1".
 */
package elririo.global.payment.ui.relevance;

import android.os.CountDownTimer;

final class VerifyCodeCountDownTimer extends CountDownTimer {
    final RelevanceBankCardActivity activity;

    public VerifyCodeCountDownTimer(RelevanceBankCardActivity activity) {
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.getCodeBtn.setText("重新验证");
        activity.getCodeBtn.setClickable(true);
        activity.waterNo = "-1";
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.getCodeBtn.setClickable(false);
        // Integer division drops the fraction; for example 59,500 ms left shows 59.
        activity.getCodeBtn.setText(millisUntilFinished / 1000 + "秒后获取");

    }
}
