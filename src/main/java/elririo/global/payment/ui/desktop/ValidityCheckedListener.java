/*
 * Keeps the start and end date inputs in step with the long-term validity check box. Checked, both
 * show "长期有效" in black and are disabled. Unchecked, both are cleared and enabled again.
 */
package elririo.global.payment.ui.desktop;

import android.graphics.Color;
import android.widget.CompoundButton;

/**
 * 证件复选框监听类
 */
final class ValidityCheckedListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final RegisterPersonAuthActivity activity;

	ValidityCheckedListener(final RegisterPersonAuthActivity parent) {
		activity = parent;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 选中状态
		if (isChecked) {
			// 长期有效不可输入，并且将值设置为长期有效，并改为黑色

			activity.endDateInput.setText("长期有效");
			// Black text is set explicitly here; the unchecked branch leaves the text color as it
			// is.
			activity.endDateInput.setTextColor(Color.BLACK);
			activity.endDateInput.setEnabled(false);

			activity.startDateInput.setText("长期有效");
			activity.startDateInput.setTextColor(Color.BLACK);
			activity.startDateInput.setEnabled(false);

		}

		else {
			// 如果没有选中则置空，并改成可输入状态

			activity.endDateInput.setText("");
			// After the text is cleared, the fields can be edited again.
			activity.endDateInput.setEnabled(true);

			activity.startDateInput.setText("");
			activity.startDateInput.setEnabled(true);

		}
	}
}
