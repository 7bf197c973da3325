/*
 * Runs a 60-second countdown on ModifyNumberActivity's get-code button in one-second steps. On
 * each tick it disables the button and shows the seconds left, and when time runs out it restores
 * the retry label and makes the button clickable again.
 */
package elririo.global.payment.ui.desktop;

import android.os.CountDownTimer;

final class CodeCountDownTimer extends CountDownTimer {
    final ModifyNumberActivity activity;

    public CodeCountDownTimer(ModifyNumberActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    public final void onFinish() {
        activity.getCodeButton.setText("重新获取验证码");
        activity.getCodeButton.setClickable(true);
    }

    public final void onTick(long millisUntilFinished) {
        activity.getCodeButton.setClickable(false);
        // Integer division floors, so 42500 ms left shows as 42.
        final StringBuilder text = new StringBuilder(String.valueOf(millisUntilFinished / 1000L)).append("秒后获取");
        activity.getCodeButton.setText(text.toString());
    }
}
