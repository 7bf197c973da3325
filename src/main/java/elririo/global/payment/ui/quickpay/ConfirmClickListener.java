/*
 * Checks the PIN typed on the confirm screen and stores it on the owning activity. It then
 * disables the next button, shows loading and starts a worker thread whose outcome goes back
 * through the activity.
 */
package elririo.global.payment.ui.quickpay;

import android.view.View;

final class ConfirmClickListener implements
		android.view.View.OnClickListener {

	final GatheringConfirmActivity owner;

	ConfirmClickListener(GatheringConfirmActivity gatheringconfirmactivity) {
		owner = gatheringconfirmactivity;
	}

	@Override
	public final void onClick(View view) {
		
		owner.pin = owner.passwordView.getText().toString();
		if (owner.isBankCard) {
			// An empty PIN becomes eight spaces; a six-digit PIN gets two leading spaces
			if ("".equals(owner.pin))
				owner.pin = "        ";
			else {
				if (owner.pin.length() != 6) {
					owner.showShortToast("密码长度不正确");
					return;
				}
				owner.pin = (new StringBuilder("  "))
						.append(owner.pin).toString();
			}
		} else {
			if ("".equals(owner.pin)) {
				owner.showShortToast("请输入密码");
				return;
			}
			if (owner.pin.length() < 6) {
				owner.showShortToast("密码长度不正确");
				return;
			}
		}
		
		// The button is disabled before the thread starts, so another tap cannot launch a second
		// request while one runs.
		owner.nextButton.setEnabled(false);
		owner.showLoading();
		// posType 50 starts FourStepThread, which calls payTo; any other value starts
		// ConfirmPollThread.
		if (owner.posType != 50) {
			(new ConfirmPollThread(owner)).start();
			return;
		} else {
			(new FourStepThread(owner)).start();
			return;
		}
		
		
	}
}
