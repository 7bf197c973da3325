/*
 * Sixty-second countdown, ticking every second, for the number-change screen's get-code button;
 * ModifyNumberHandler2 starts it after a successful code request. Unlike PasswordCountDownTimer,
 * its finish restores only the button.
 */
package elririo.global.payment.ui.desktop;

import android.os.CountDownTimer;

final class SmsCountDownTimer extends CountDownTimer {
    final ModifyNumberConfirmActivity activity;

    public SmsCountDownTimer(ModifyNumberConfirmActivity activity) {
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.getCodeButton.setText("\u91CD\u65B0\u83B7\u53D6\u9A8C\u8BC1\u7801");
        activity.getCodeButton.setClickable(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.getCodeButton.setClickable(false);
        // millisUntilFinished / 1000 truncates, so 30,900 ms shows as 30.
        activity.getCodeButton
                .setText((new StringBuilder(String.valueOf(millisUntilFinished / 1000)))
                        .append("\u79D2\u540E\u83B7\u53D6").toString());
    }
}
