package elririo.global.payment.ui;

import android.view.View;

final class ScanQRCodeRetryListener implements View.OnClickListener {
	final ScanQRCodeActivity activity;

	ScanQRCodeRetryListener(final ScanQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		BaseActivity.showDialog(ScanQRCodeActivity.currentActivity);
		// Shows the dialog and then restarts scanning.
		activity.captureHandler.restartScan();
	}

}
