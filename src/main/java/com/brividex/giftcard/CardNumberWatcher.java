/*
 * Formats card number text into groups of four digits separated by spaces as the user types. It
 * also shows a delete view on the activity when a focused input field has text. beforeTextChanged
 * records the old length and its space count, onTextChanged copies the new text into buffer and
 * decides whether to regroup, and afterTextChanged rebuilds the text and moves the cursor. The
 * formatting flag also stops the regroup from running again when setText fires the same callbacks.
 */
package com.brividex.giftcard;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

final class CardNumberWatcher implements TextWatcher {
    private final EditText editText;
    private char[] chars;
    int lastLength;
    int newLength;
    /**
     * This is true between onTextChanged and afterTextChanged when the text needs regrouping.
     */
    boolean formatting;
    int cursor;
    private StringBuffer buffer;
    int spaceCount;

    final GiftCardInputActivity activity;

    CardNumberWatcher(GiftCardInputActivity giftcardinputactivity, EditText edittext) {
        super();
        activity = giftcardinputactivity;
        editText = edittext;
        lastLength = 0;
        newLength = 0;
        formatting = false;
        cursor = 0;
        buffer = new StringBuffer();
        spaceCount = 0;
    }

    public final void afterTextChanged(Editable editable) {
        if (formatting) {
            cursor = editText.getSelectionEnd();
            int i = 0;
            // Strips every space. The index only advances when no character was removed, so a run
            // of spaces is deleted in full.
            do {
                if (i >= buffer.length()) {
                    break;
                }
                if (buffer.charAt(i) == ' ') {
                    buffer.deleteCharAt(i);
                } else {
                    i++;
                }
            } while (true);
            int j = 0;
            // buffer grows as spaces go in, so after the space at 4 the next one lands at 9:
            // "123456789" becomes "1234 5678 9". At most four spaces are added.
            for (int k = 0; k < buffer.length(); k++) {
                if (k == 4 || k == 9 || k == 14 || k == 19) {
                    buffer.insert(k, ' ');
                    j++;
                }
            }

            // Moves the cursor past newly added spaces. Typing a fifth digit after "1234" gives
            // j=1 and spaceCount=0, so the cursor moves from 5 to 6. A removed space does not move
            // it back.
            if (j > spaceCount)
                cursor = j - spaceCount + cursor;
            char ac[] = new char[buffer.length()];
            chars = ac;
            buffer.getChars(0, buffer.length(), ac, 0);
            String s = buffer.toString();
            if (cursor > s.length())
                cursor = s.length();
            else
            if (cursor < 0)
                cursor = 0;
            // This setText fires the watcher again with formatting still true, so onTextChanged
            // clears the flag and the nested pass skips regrouping.
            editText.setText(s);
            Selection.setSelection(editText.getText(), cursor);
            formatting = false;
        }

        // This only makes the delete views visible; this method never hides them.
        if (editText == activity.giftCardInput && editText.hasFocus() && editText.getText().toString().length()!=0){
            activity.deleteIcon.setVisibility(View.VISIBLE);
        }
        if (editText == activity.cardNumberInput && editText.hasFocus() && editText.getText().toString().length()!=0){
            activity.deleteView.setVisibility(View.VISIBLE);
        }

    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        lastLength = charsequence.length();
        if (buffer.length() > 0)
            buffer.delete(0, buffer.length());
        spaceCount = 0;
        for (int l = 0; l < charsequence.length(); l++)
            if (charsequence.charAt(l) == ' ')
                spaceCount++;

    }

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        newLength = charsequence.length();
        buffer.append(charsequence.toString());
        // Regroups only when the length changed and is more than 3. A call that arrives during a
        // regroup resets the flag instead.
        if (newLength == lastLength || newLength <= 3 || formatting)
            formatting = false;
        else
            formatting = true;

    }
}
