/*
 * Confirm button of the expiry dialog: it splits the picker's formatted date on "-" and stores
 * year plus month in validity, while showing them as MM/YY.
 */
package elririo.global.payment.ui.relevance;

import android.content.DialogInterface;

final class ExpiryDatePickListener implements DialogInterface.OnClickListener {
    final ExpiryDateClickListener parent;

    ExpiryDatePickListener(ExpiryDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String mDate = parent.activity.datePicker.formatDate();
        String[] split = mDate.split("-");
        String year = split[0];
        String month = split[1];
        // For a date formatted "yyyy-mm…", validity becomes "yyyymm" (six characters, which
        // SubmitClickListener requires) and the field shows "mm/yy"; the year must come first and
        // have four digits.
        parent.activity.validity = year + month;

        String str = month + "/" + year.substring(2);
        parent.activity.validityEt.setText(str);
    }
}
