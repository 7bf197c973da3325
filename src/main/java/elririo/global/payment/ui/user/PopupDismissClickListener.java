package elririo.global.payment.ui.user;

import android.view.View;

/**
 * Click handler that closes the popup of TransferReSubActivity if one has been created, and leaves
 * any selection unchanged.
 */
final class PopupDismissClickListener implements View.OnClickListener {
	final TransferReSubActivity activity;
	
	PopupDismissClickListener(TransferReSubActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View view) {
		if (this.activity.popupWindow != null)
			this.activity.popupWindow.dismiss();
	}
}
