/*
 * On click, empties the stored card number on the find-password screen and writes that empty value
 * into its card input field.
 */
package elririo.global.payment.ui;

import android.view.View;

final class ClearCodeClickListener implements View.OnClickListener {

	final FindPasswordActivity activity;

	ClearCodeClickListener(FindPasswordActivity findPasswordActivity) {
		this.activity = findPasswordActivity;
	}

	public final void onClick(View paramView) {
		activity.cardNo = "";
		this.activity.cardNoInput.setText(activity.cardNo);
	}
}
