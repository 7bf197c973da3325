/*
 * Runs the 60 second wait between verification code requests, ticking once a second, and marks the
 * code as expired when it ends.
 */
package com.brividex.giftcard;

import android.os.CountDownTimer;

/**
 * BK卡获取验证码的倒计时
 * 
 */
final class CodeCountDownTimer extends CountDownTimer
{

    final GiftCardInputActivityBK activity;

    public CodeCountDownTimer(GiftCardInputActivityBK giftcardinputactivitybk)
    {
        super(60000, 1000);
        activity = giftcardinputactivitybk;
    }

    public final void onFinish()
    {
        activity.getCodeButton.setText("重新验证");
        activity.getCodeButton.setClickable(true);
        // "-1" makes ActivateClickListener reject the entered code as expired until a new one is
        // requested.
        activity.sentCode = "-1";
    }

    /**
     * Integer division drops the fraction, so 59400 ms shows "59秒后获取". The button is set
     * unclickable on every tick.
     */
    public final void onTick(long millisUntilFinished)
    {
        activity.getCodeButton.setClickable(false);
        activity.getCodeButton.setText((new StringBuilder(String.valueOf(millisUntilFinished / 1000L))).append("秒后获取").toString());
    }
}
