/*
 * Sixty-second countdown, ticking every second, for the password screen's get-code button. While
 * it runs the button is unclickable and shows the remaining seconds. On finish the button becomes
 * clickable again with new text, and the submit button is re-enabled.
 */
package elririo.global.payment.ui.desktop;

import android.os.CountDownTimer;

final class PasswordCountDownTimer extends CountDownTimer {
    final ModifyPasswordActivity activity;

    public PasswordCountDownTimer(ModifyPasswordActivity activity) {
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.getCodeButton.setText("\u91CD\u65B0\u83B7\u53D6\u9A8C\u8BC1\u7801");
        activity.getCodeButton.setClickable(true);
        activity.submitButton.setEnabled(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.getCodeButton.setClickable(false);
        // Integer division truncates, so 59,400 ms remaining shows as 59.
        activity.getCodeButton
                .setText((new StringBuilder(String.valueOf(millisUntilFinished / 1000)))
                        .append("\u79D2\u540E\u83B7\u53D6").toString());
    }
}
