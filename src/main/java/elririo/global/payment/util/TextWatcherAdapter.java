package elririo.global.payment.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import elririo.global.payment.ui.BaseActivity;

/**
 * Keeps special characters out of a free-text field: an edit that brings one in is reverted.
 */
public final class TextWatcherAdapter implements TextWatcher {

	private final EditText editText;
	private String previousText = "";

	public TextWatcherAdapter(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		previousText = s.toString();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		if (!text.equals(previousText) && BaseActivity.containsSpecialChars(text)) {
			String restored = previousText;
			editText.setText(restored);
			editText.setSelection(restored.length());
		}
	}
}
