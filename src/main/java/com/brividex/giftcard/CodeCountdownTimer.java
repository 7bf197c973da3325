package com.brividex.giftcard;

import android.os.CountDownTimer;

final class CodeCountdownTimer extends CountDownTimer {
    final GiftCardInputActivity activity;

    public CodeCountdownTimer(GiftCardInputActivity activity) {
        // Sixty seconds with a one-second tick. The button stays unclickable during every tick and
        // is re-enabled only in onFinish.
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
       this.activity.getCodeButton.setText("重新验证");
       this.activity.getCodeButton.setClickable(true);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
       this.activity.getCodeButton.setClickable(false);
       // Whole seconds, truncated. For example, 59800 ms left shows "59秒后获取".
       this.activity.getCodeButton.setText(millisUntilFinished / 1000L + "秒后获取");
    }
}
