/*
 * Counts down 60 seconds in one-second ticks after a code request, keeping getCodeButton disabled
 * and showing the seconds left. At the end it re-enables the button and sets verifyWaterNo to
 * "-1", which TransferCodeSubmitClick reports as an expired code.
 */
package elririo.global.payment.ui.transfer;

import android.os.CountDownTimer;

final class ResendCodeTimer extends CountDownTimer {
    
    public ResendCodeTimer(TransferConfirmCodeActivity activity) {
        super(60000, 1000);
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
        activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒后获取");
    }

    final TransferConfirmCodeActivity activity;
}
