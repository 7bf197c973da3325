/*
 * Drives a 60-second countdown with one-second ticks on the bind screen's get-code button. The
 * button is unclickable while the countdown runs, and a fixed retry label is restored when it
 * ends.
 */
package elririo.global.payment.ui.desktop;

import android.os.CountDownTimer;

final class BindNumberCountDownTimer extends CountDownTimer
{
    final BindNumberActivity activity;

    public BindNumberCountDownTimer(BindNumberActivity bindnumberactivity)
    {
        super(60000L, 1000L);
        activity = bindnumberactivity;
    }

    @Override
    public final void onFinish()
    {
        activity.getCodeButton.setText("\u91CD\u65B0\u83B7\u53D6\u9A8C\u8BC1\u7801");
        activity.getCodeButton.setClickable(true);
    }

    @Override
    public final void onTick(long l)
    {
        activity.getCodeButton.setClickable(false);
        // Integer division truncates the remaining milliseconds, so 59400 shows as 59 followed by
        // the fixed suffix.
        activity.getCodeButton.setText(new StringBuilder(String.valueOf(l / 1000L)).append("\u79D2\u540E\u83B7\u53D6").toString());
    }
}
