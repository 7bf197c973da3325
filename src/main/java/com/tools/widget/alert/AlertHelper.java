package com.tools.widget.alert;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Shows a one-button tip, and closes the app's alert dialog once one of its buttons is pressed.
 */
public final class AlertHelper {

	public AlertHelper() {
	}

	/** Closes the alert built last, if it is still showing. */
	public void show(Activity activity) {
		Dialog dialog = DialogBuilder.current;
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Cleared even when the dialog was already closed, so a second call does nothing.
		DialogBuilder.current = null;
	}

	/** Shows the message in an alert whose OK button closes it. */
	public void show(Activity activity, String message) {
		// Showing a dialog for a finishing activity can fail, so the message is dropped.
		if (activity.isFinishing()) {
			return;
		}
		final Dialog dialog = DialogBuilder.createAlertDialog(activity, "提  示", message, "确定");
		// The OK button only closes the dialog; it leaves DialogBuilder.current set.
		dialog.findViewById(elririo.global.payment.R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
