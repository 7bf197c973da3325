/*
 * Focus listener that calls queryAccount on TransferGlobalActivity each time the view loses focus;
 * gaining focus does nothing.
 */
package elririo.global.payment.ui.user;

import android.view.View;

final class FocusLossListener2 implements View.OnFocusChangeListener {
	final TransferGlobalActivity activity;
	
	FocusLossListener2(TransferGlobalActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus)
			this.activity.queryAccount();
	}
}
