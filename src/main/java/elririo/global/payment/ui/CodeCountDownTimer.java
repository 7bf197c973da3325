package elririo.global.payment.ui;

import android.os.CountDownTimer;

final class CodeCountDownTimer extends CountDownTimer {
    final FindPasswordActivity activity;

    public CodeCountDownTimer(FindPasswordActivity activity) {
        // 60 s countdown with 1 s ticks; the button stays unclickable until onFinish.
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        activity.getCodeButton.setText("重新验证");
        activity.getCodeButton.setClickable(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        activity.getCodeButton.setClickable(false);
        // Whole seconds, rounded down: e.g. 59400 ms shows "59秒后获取".
        activity.getCodeButton.setText(millisUntilFinished / 1000L + "秒后获取");
    }
}
