package elririo.global.payment.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One loading dialog with a message, shown and dismissed from anywhere.
 */
public final class LoadingDialog {

	private static ProgressDialog dialog;

	private LoadingDialog() {
	}

	public static void show(Activity activity, String message) {
		// Any earlier dialog is closed first, so at most one exists.
		dismiss();
		// No new dialog is shown on a finishing activity, and the old one is still gone.
		if (activity.isFinishing()) {
			return;
		}
		dialog = new ProgressDialog(activity);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.show();
	}

	public static void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				DeviceUtil.reportSilently();
			}
		}
		// This is cleared even when the dialog is not showing, so the next show starts fresh.
		dialog = null;
	}
}
