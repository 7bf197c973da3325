/*
 * Confirm handler of the area popup that writes the chosen province and area into subDetailView,
 * clears earlier branch results and closes the popup.
 */
package elririo.global.payment.ui.user;

import android.view.View;

final class PopupConfirmClickListener implements View.OnClickListener {
	final TransferReSubActivity activity;
	
	PopupConfirmClickListener(TransferReSubActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// With no area picked, the first area listed in cityMap for the province is used; this
		// throws if the province has no entry.
		if (this.activity.selectedArea == null)
			this.activity.selectedArea = ((String[]) this.activity.cityMap.get(this.activity.selectedProvince))[0];
		String areaStr = this.activity.selectedProvince + this.activity.selectedArea;
		// municipalities are shown without a district
		if ("北京市上海市重庆市天津市".contains(this.activity.selectedProvince))
			areaStr = this.activity.selectedProvince;
		this.activity.subDetailView.setText(areaStr);
		// Old search results are cleared only when both the result layout and the result list
		// exist, so a new area never shows branches from the previous one.
		if ((this.activity.resultLayout != null) && (this.activity.resultList != null)) {
			if (this.activity.bankList != null)
				this.activity.bankList.clear();
			this.activity.resultLayout.setVisibility(View.GONE);
		}
		if (this.activity.popupWindow != null)
			this.activity.popupWindow.dismiss();
	}
}
