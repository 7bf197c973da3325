/*
 * Checkbox listener that shows fundsLayout when checked and sets it to GONE when unchecked, so the
 * layout then takes no space.
 */
package elririo.global.payment.ui.user;

import android.view.View;
import android.widget.CompoundButton;

final class CheckedVisibilityListener implements CompoundButton.OnCheckedChangeListener {
	final TransferGlobalActivity activity;

	CheckedVisibilityListener(TransferGlobalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button,
			boolean isChecked) {
		if (isChecked)
			this.activity.fundsLayout.setVisibility(View.VISIBLE);
		 else
			this.activity.fundsLayout.setVisibility(View.GONE);
	}
}
