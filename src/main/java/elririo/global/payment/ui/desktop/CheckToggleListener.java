/*
 * Clicking the attached view flips the long-term validity check box.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

/**
 * 复选框点击监听类
 */
final class CheckToggleListener implements View.OnClickListener {
	final RegisterPersonAuthActivity activity;

	CheckToggleListener(final RegisterPersonAuthActivity parent) {
		activity = parent;
	}

	@Override
	public void onClick(View v) {
		boolean b = activity.longDateCheck.isChecked();// 是否被选中
		// `setChecked` notifies the box's change listener when the state actually changes.
		activity.longDateCheck.setChecked(!b);
	}
}
