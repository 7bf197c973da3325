/*
 * Counts down on the reset-code button, disabling it while running and restoring it at the end.
 */
package elririo.global.payment.ui.desktop;

import android.os.CountDownTimer;

final class ResetCodeCountdownTimer extends CountDownTimer {
    private final ResettingPasswordActivity activity;

    public ResetCodeCountdownTimer(ResettingPasswordActivity activity) {
        // Runs 60000 ms in total and ticks every 1000 ms.
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.getCodeButton.setText("重新获取验证码");
        this.activity.getCodeButton.setClickable(true);
        // On finish, the code button becomes clickable again with retry text, and submit is
        // enabled.
        this.activity.submitButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.getCodeButton.setClickable(false);
        // Integer division truncates, so 42500 ms left shows 42.
        this.activity.getCodeButton.setText((millisUntilFinished / 1000) + "秒后获取");
    }
}
