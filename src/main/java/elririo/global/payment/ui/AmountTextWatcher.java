/*
 * Text watcher that limits an amount field to six integer digits and two decimals.
 * beforeTextChanged saves the prior text. afterTextChanged builds a corrected string, adjusts the
 * field's length filter, writes the string back and puts the cursor at the end. The formatting
 * flag stops the nested afterTextChanged, which setText triggers, from reformatting a second time.
 */
package elririo.global.payment.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import elririo.global.payment.util.DeviceUtil;

final class AmountTextWatcher implements TextWatcher {

    public final void afterTextChanged(Editable editable) {
        if (!formatting) {
            formatting = true;

            // A leading point becomes "0.". For two-character text that starts with 0, "00"
            // becomes "0", "0." stays, and "05" becomes "5".
            if (editable.toString().indexOf(".") == 0)
                formattedText = "0.";
            else if (editable.toString().indexOf("0") == 0 && editable.length() == 2) {
                if (editable.charAt(1) == '0') {
                    formattedText = "0";
                } else if (editable.charAt(1) == '.') {
                    formattedText = "0.";
                } else {
                    formattedText = editable.toString().substring(1);
                }
            } else if (editable.toString().indexOf(".") != -1) {

                // With a point, "123.45" is kept, while "123.456" falls back to previousText. For
                // "1234567.", split drops the empty tail and leaves one part, so only the integer
                // length is checked.
                String as[] = editable.toString().split("\\.");

                if (as.length == 2) {
                    if (as[0].length() <= 6 && as[1].length() <= 2) {
                        formattedText = editable.toString();
                    } else
                        formattedText = previousText;
                } else {
                    if (as[0].length() > 6) {
                        formattedText = previousText;
                    } else {
                        formattedText = editable.toString();
                    }
                }
            } else {
                // Without a point, extra digits are cut off, so "1234567" becomes "123456".
                if (editable.length() > 6)
                    formattedText = editable.toString().substring(0, 6);
                else
                    formattedText = editable.toString();
            }

            if (editable.toString().indexOf(".") != -1) {
                String as1[] = editable.toString().split("\\.");
                if (as1.length == 2) {
                    // Nine characters fit six digits, a point and two decimals. When both parts
                    // are full and the cursor sits at the point or at 9 or later, the limit is
                    // pinned to the current length.
                    if (as1[0].length() >= 6 && editText.getSelectionEnd() >= editable.toString().indexOf(".") && as1[1].length() >= 2 && (editable.toString().indexOf(".") >= editText.getSelectionEnd() || editText.getSelectionEnd() >= 9)) {
                        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(editable.length())});
                    } else {
                        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(9)});
                    }
                }
            }

            editText.setText(formattedText);
            // setText resets the selection, so the cursor is moved back to the end.
            editText.setSelection(editText.getText().toString().length());
            formatting = false;
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        String s = "before" + charsequence;
        DeviceUtil.logSilently();
        previousText = charsequence.toString();
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }


    private final EditText editText;
    String formattedText;
    boolean formatting;
    String previousText;

    final BaseActivity activity;

    AmountTextWatcher(BaseActivity baseactivity, EditText edittext) {
        activity = baseactivity;


        editText = edittext;
        formatting = false;
        formattedText = "";
        previousText = "";
    }
}
