/*
 * A 60-second countdown on getCodeButton. It keeps the button unclickable while showing the
 * seconds left, then makes it clickable again with the resend label.
 */
package elririo.global.payment.ui;

import android.os.CountDownTimer;

final class RegisterVcnResendTimer extends CountDownTimer {
	final RegisterVcnActivity activity;

	public RegisterVcnResendTimer(final RegisterVcnActivity activity) {
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setText("重新验证");
		activity.getCodeButton.setClickable(true);
	}

	@Override
	public void onTick(final long millisUntilFinished) {
		activity.getCodeButton.setClickable(false);
		// Seconds are truncated, so 45500 ms shows 45.
		activity.getCodeButton.setText(new StringBuilder(String.valueOf(millisUntilFinished / 1000)).append("秒后获取").toString());
	}
}
