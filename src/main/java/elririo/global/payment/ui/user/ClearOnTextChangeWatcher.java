/*
 * Text watcher that empties the payee name view on every change to the watched text.
 */
package elririo.global.payment.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearOnTextChangeWatcher implements TextWatcher {
	final TransferGlobalActivity activity;

	ClearOnTextChangeWatcher(TransferGlobalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence text,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence text,
			int start, int before, int count) {
		// Only the shown name is cleared; accountName and payeeCardNo keep their values until the
		// next lookup replaces them.
		this.activity.nameView.setText("");
	}
}
