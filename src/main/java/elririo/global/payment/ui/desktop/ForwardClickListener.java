/*
 * Forwards a click on the attached view to `sexSpinner`, so the spinner reacts as if it had been
 * tapped itself.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

final class ForwardClickListener implements View.OnClickListener {
	final RegisterPersonAuthActivity activity;
	
	ForwardClickListener(final RegisterPersonAuthActivity parent) {
		activity = parent;
	}

	@Override
	public void onClick(View v) {
		activity.sexSpinner.performClick();// 执行点击事件
	}
}
