/*
 * Formats the picked date as a four-character MMYY string in the activity's limitInput, which
 * SubmitClickListener2 later reads as the card expiry.
 */
package elririo.global.payment.ui.desktop;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class ExpiryDateSetListener implements DatePickerDialog.OnDateSetListener {
    final MyBarAddActivity activity;

    ExpiryDateSetListener(MyBarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear,
            int dayOfMonth) {
        // DatePicker months are zero-based, so monthOfYear + 1 is printed, and indexes 0 to 8 get
        // a leading zero. For example, 2 gives "03" and 10 gives "11". substring(2) keeps the last
        // two digits of a four-digit year.
        String date = new StringBuilder().append(
                monthOfYear > 8 ? Integer.valueOf(monthOfYear + 1)
                        : (new StringBuilder("0"))
                                .append(monthOfYear + 1).toString())
                .append((new StringBuilder(String.valueOf(year))).toString()
                        .substring(2)).toString();
        activity.limitInput.setText(date);
    }

}
