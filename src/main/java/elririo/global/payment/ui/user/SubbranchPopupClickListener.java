/*
 * Click handler that loads province data, inflates the branch city layout into a focusable popup,
 * shows it at the bottom of the funds_get_subbranch view, and then calls initViews on the
 * activity.
 */
package elririo.global.payment.ui.user;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import elririo.global.payment.R;

final class SubbranchPopupClickListener implements View.OnClickListener {
	final TransferReSubActivity activity;
	SubbranchPopupClickListener(TransferReSubActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		this.activity.loadProvinces();
		this.activity.popupView = this.activity.getLayoutInflater().inflate(
				R.layout.funds_get_subbranch_ctiy, null);
		// -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height; true makes the
		// popup focusable.
		this.activity.popupWindow = new PopupWindow(this.activity.popupView,
				-1, -2, true);
		this.activity.popupWindow.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(-1342177280);
		this.activity.popupWindow.setBackgroundDrawable(dw);
		this.activity.popupWindow.setFocusable(true);
		this.activity.popupWindow.update();
		// Gravity 80 is Gravity.BOTTOM, with no x or y offset.
		this.activity.popupWindow.showAtLocation(
				(View) this.activity.findViewById(R.id.funds_get_subbranch), 80, 0, 0);
		this.activity.initViews();
	}
}
