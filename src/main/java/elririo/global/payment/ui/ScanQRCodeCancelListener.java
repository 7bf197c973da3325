/*
 * Closes the scan screen with result code 1 and an empty activeCode extra, so the caller gets no
 * scanned code.
 */
package elririo.global.payment.ui;

import android.view.View;

final class ScanQRCodeCancelListener implements View.OnClickListener {
	final ScanQRCodeActivity activity;

	ScanQRCodeCancelListener(final ScanQRCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.resultIntent.putExtra("activeCode", "");
		activity.setResult(1, activity.resultIntent);
		activity.finish();
	}

}
