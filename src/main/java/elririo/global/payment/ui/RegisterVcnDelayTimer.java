/*
 * A two-second countdown with one-second ticks. It keeps registerButton disabled on each tick and
 * enables it again when the countdown finishes.
 */
package elririo.global.payment.ui;

import android.os.CountDownTimer;

final class RegisterVcnDelayTimer extends CountDownTimer {
	final RegisterVcnActivity activity;

	public RegisterVcnDelayTimer(final RegisterVcnActivity activity) {
		super(2000, 1000);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.registerButton.setEnabled(true);
	}

	@Override
	public void onTick(final long millisUntilFinished) {
		activity.registerButton.setEnabled(false);
	}
}
