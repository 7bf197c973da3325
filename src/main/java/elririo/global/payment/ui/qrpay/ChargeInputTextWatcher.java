/*
 * Treats the typed digits as an amount in hundredths, ignoring any dots, and after each edit
 * writes the two-decimal result to formattedAmount and amountText.
 */
package elririo.global.payment.ui.qrpay;

import android.text.Editable;
import android.text.TextWatcher;

final class ChargeInputTextWatcher implements TextWatcher {
    final ChargeInputActivity activity;

    ChargeInputTextWatcher(ChargeInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {

        // Dots are stripped, so typing "1.5" gives "15", which is shown as "0.15".
        String temp = s.toString().trim().replace(".", "");
        int len = temp.length();
        // Short inputs are padded on the left: "" gives "0.00", "5" gives "0.05", "12" gives
        // "0.12" and "123" gives "1.23".
        if (len < 2) {
            if (len == 0) {
                activity.formattedAmount = "0.00";
            } else {
                activity.formattedAmount = "0.0" + temp;
            }
        } else if (len == 2) {
            activity.formattedAmount = "0." + temp;
        } else if (len == 3) {
            activity.formattedAmount = temp.substring(0, 1) + "." + temp.substring(1);
        } else {
            // 跳过整数部分开头的0
            int startPos = 0;
            // Each integer-part prefix that parses to zero moves startPos past it; for example
            // "00123" drops two zeros and becomes "1.23".
            for (int i = 1; i <= len - 3; i++) {
                long intValue = Long.parseLong(temp.substring(0, i));
                if (intValue <= 0) {
                    startPos = i;
                }
            }
            temp = temp.substring(startPos);
            // 最多8位数字（含两位小数）
            if (temp.length() < 9) {
                activity.formattedAmount = temp.substring(0, temp.length() - 2) + "." + temp.substring(temp.length() - 2);
            } else {
                //删除它
                s.delete(activity.amountEdit.getSelectionStart() - 1, activity.amountEdit.getSelectionEnd());
                // This branch is reached with more than eight digits, so the largest amount is
                // 999999.99. The character before the cursor has just been removed, and setText
                // runs this watcher again on the shorter text, which recomputes formattedAmount
                // before the display is updated below.
                activity.amountEdit.setText(s);
                activity.amountEdit.setSelection(s.length());
            }
        }
        activity.amountText.setText(activity.formattedAmount);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) { }
}
