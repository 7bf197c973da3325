package com.tools.widget.alert;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import elririo.global.payment.R;

/**
 * Builds the app's alert dialogs: a title, a message and one (R.id.btn_ok) or two
 * (R.id.btn_positive, R.id.btn_negative) buttons. The caller sets the button listeners and shows
 * the dialog; the last dialog built is the one AlertHelper closes.
 */
public final class DialogBuilder {

	/** The dialog built last, closed by AlertHelper.show(Activity). */
	static Dialog current;

	private DialogBuilder() {
	}

	/**
	 * Two equal-width buttons: R.id.btn_positive with ok on the left, R.id.btn_negative with
	 * cancel on the right.
	 */
	public static Dialog createConfirmDialog(Activity activity, String title, String message, String ok, String cancel) {
		LinearLayout buttons = new LinearLayout(activity);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		// Width 0 with weight 1 shares the row evenly between the buttons.
		buttons.addView(button(activity, R.id.btn_positive, ok), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(button(activity, R.id.btn_negative, cancel), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return build(activity, title, message, buttons);
	}

	public static Dialog createAlertDialog(Activity activity, String title, String message, String ok) {
		LinearLayout buttons = new LinearLayout(activity);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		// A single button with weight 1 fills the whole row.
		buttons.addView(button(activity, R.id.btn_ok, ok), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return build(activity, title, message, buttons);
	}

	private static Button button(Activity activity, int id, String text) {
		Button button = new Button(activity);
		button.setId(id);
		button.setText(text);
		return button;
	}

	private static Dialog build(Activity activity, String title, String message, LinearLayout buttons) {
		Dialog dialog = new Dialog(activity, R.style.dialog);
		// Must be requested before setContentView, or Android throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		// Padding is in raw pixels, so it looks smaller on denser screens.
		content.setPadding(30, 20, 30, 20);
		content.setBackgroundColor(Color.WHITE);

		TextView titleView = new TextView(activity);
		// Callers find the title, message and buttons by these ids.
		titleView.setId(R.id.tv_title);
		titleView.setText(title);
		titleView.setTextSize(18);
		titleView.setTextColor(Color.BLACK);
		titleView.setGravity(Gravity.CENTER);
		content.addView(titleView);

		TextView messageView = new TextView(activity);
		messageView.setId(R.id.message);
		messageView.setText(message);
		messageView.setTextSize(16);
		messageView.setTextColor(Color.DKGRAY);
		messageView.setGravity(Gravity.CENTER);
		messageView.setPadding(0, 30, 0, 30);
		content.addView(messageView);

		content.addView(buttons);
		dialog.setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Each new dialog replaces the previous one here, even if that one is still showing, so
		// AlertHelper closes only the last.
		current = dialog;
		return dialog;
	}
}
