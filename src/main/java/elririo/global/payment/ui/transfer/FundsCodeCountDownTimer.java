/*
 * Counts down 60 seconds in one-second ticks for the SMS code button, keeping it unclickable and
 * showing the seconds left, then re-enables it and resets verifyWaterNo to "-1".
 */
package elririo.global.payment.ui.transfer;

import android.os.CountDownTimer;

/**
 * 短信验证码倒计时
 */
final class FundsCodeCountDownTimer extends CountDownTimer {

	final FundsToBankConfirmCodeActivity activity;

	public FundsCodeCountDownTimer(FundsToBankConfirmCodeActivity activity) {
		super(60000, 1000);
		this.activity = activity;
	}

	public final void onFinish() {
		activity.getCodeButton.setText("重新获取验证码");
		activity.getCodeButton.setClickable(true);
		activity.verifyWaterNo = "-1";
	}

	public final void onTick(long millisUntilFinished) {
		activity.getCodeButton.setClickable(false);
		// Integer division truncates, so 59999 ms left shows "59秒后获取".
		activity.getCodeButton.setText(millisUntilFinished / 1000 + "秒后获取");
	}
}
