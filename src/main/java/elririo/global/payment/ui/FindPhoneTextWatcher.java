package elririo.global.payment.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps activity.cardNo in step with the card-number field, with spaces stripped.
 */
final class FindPhoneTextWatcher implements TextWatcher {
    final FindPasswordActivity activity;

    FindPhoneTextWatcher(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable e) {
        // Only user edits in the focused field are tracked; programmatic setText while unfocused
        // leaves cardNo alone.
        if (activity.cardNoInput.hasFocus()) {
            activity.cardNo = activity.cardNoInput.getText().toString().replace(" ", "");
            // Editing a masked card number clears the whole field
            if (activity.cardNo.length() < 16 && activity.cardNo.contains("*")) {
                activity.cardNo = "";
                // This setText fires afterTextChanged again, but with an empty value the
                // masked-field branch does not repeat.
                activity.cardNoInput.setText(activity.cardNo);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
