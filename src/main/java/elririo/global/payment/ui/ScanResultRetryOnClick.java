/*
 * Shows the dialog for the static current scan activity, then asks captureHandler to restart the
 * preview so the user can scan again.
 */
package elririo.global.payment.ui;

import android.view.View;

final class ScanResultRetryOnClick implements View.OnClickListener {
	final ScanQRCodeActivity activity;

	ScanResultRetryOnClick(final ScanQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		BaseActivity.showDialog(ScanQRCodeActivity.currentActivity);
		activity.captureHandler.restartPreview();
	}

}
