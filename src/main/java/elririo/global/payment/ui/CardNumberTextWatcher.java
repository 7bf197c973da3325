/*
 * Text watcher that groups a card number into blocks of four separated by spaces.
 * beforeTextChanged records the old length and space count and empties the buffer. onTextChanged
 * copies the new text into the buffer and arms formatting when the length changed and is over 3.
 * afterTextChanged strips the spaces, reinserts them, writes the text back and restores the
 * cursor. The nested callbacks from that setText still see formatting as true, so onTextChanged
 * disarms it and no second pass runs.
 */
package elririo.global.payment.ui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

final class CardNumberTextWatcher implements TextWatcher {

    public final void afterTextChanged(Editable editable) {
        if (formatting) {
            cursorPosition = editText.getSelectionEnd();
            int i = 0;
            while (i < digits.length()) {
                if (digits.charAt(i) != ' ')
                    i++;
                else
                    digits.deleteCharAt(i);
            }
            int spaceCount = 0;
            i = 0;
            while (i < digits.length()) {
                // Indices are checked after earlier inserts, so 16 digits become "1234 5678 9012
                // 3456". A space at 19 is added only when more than 16 digits are present.
                if (i == 4 || i == 9 || i == 14 || i == 19) {
                    digits.insert(i, ' ');
                    spaceCount++;
                }
                i++;
            }
            // Typing a fifth digit turns "12345" into "1234 5", adding one space. The cursor then
            // moves right by that count so it stays after the typed digit.
            if (spaceCount > previousSpaceCount) {
                cursorPosition = cursorPosition + (spaceCount - previousSpaceCount);
            }
            chars = new char[digits.length()];
            digits.getChars(0, digits.length(), chars, 0);
            String s = digits.toString();
            // The cursor is clamped so setSelection never gets a position outside the new text.
            if (cursorPosition > s.length()) {
                cursorPosition = s.length();
            } else if (cursorPosition < 0) {
                cursorPosition = 0;
            }

            editText.setText(s);
            Selection.setSelection(editText.getText(), cursorPosition);
            formatting = false;
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        previousLength = charsequence.length();
        if (digits.length() > 0) {
            digits.delete(0, digits.length());
        }
        previousSpaceCount = 0;
        for (int l = 0; l < charsequence.length(); l++) {
            if (charsequence.charAt(l) == ' ') {
                previousSpaceCount = previousSpaceCount + 1;
            }
        }
    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        currentLength = charsequence.length();
        digits.append(charsequence.toString());
        if (currentLength != previousLength && currentLength > 3 && !formatting) {
            formatting = true;
        } else {
            formatting = false;
        }
    }


    private final EditText editText;
    int previousLength;
    int currentLength;
    boolean formatting;
    int cursorPosition;
    private StringBuffer digits;
    int previousSpaceCount;
    private char chars[];

    final BaseActivity activity;

    CardNumberTextWatcher(BaseActivity baseactivity, EditText edittext) {
        activity = baseactivity;

        editText = edittext;
        previousLength = 0;
        currentLength = 0;
        formatting = false;
        cursorPosition = 0;
        digits = new StringBuffer();
        previousSpaceCount = 0;
    }
}
