/*
 * Click listener that shows the BaseActivity dialog for the static currentActivity; the stored
 * activity field is not used here.
 */
package elririo.global.payment.ui;

import android.view.View;

final class BaseActivityClickListener implements View.OnClickListener {
	final BaseActivity activity;

	BaseActivityClickListener(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		BaseActivity.showDialog(BaseActivity.currentActivity);
	}

}
