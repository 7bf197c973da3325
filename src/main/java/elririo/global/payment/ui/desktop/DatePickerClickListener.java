/*
 * Seeds the dialog with today's year, month and day and reports the user's choice to the
 * activity's dateSetListener.
 */
package elririo.global.payment.ui.desktop;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.util.Calendar;

/** Opens a date picker dialog with one of its fields hidden. */
final class DatePickerClickListener implements View.OnClickListener {
    final MyBarAddActivity activity;

    DatePickerClickListener(MyBarAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Calendar c = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(
                activity,
                activity.dateSetListener,
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        // The dialog is shown first so that its window's decor view exists before the search for
        // the DatePicker walks it.
        dialog.show();
        // Hide the picker's third field by walking its view hierarchy
        DatePicker picker = MyBarAddActivity.findDatePickerIn(activity, (ViewGroup) dialog.getWindow().getDecorView());
        if (picker != null) {
            // Two picker structures are tried. The first is the third child of the picker's first
            // child. If that is absent, it is the third child one level deeper. getChildAt returns
            // null for a missing index, and if neither is found, nothing is hidden.
            ViewGroup row = (ViewGroup) picker.getChildAt(0);
            ViewGroup group = (ViewGroup) row.getChildAt(2);
            if (group != null) {
                group.setVisibility(View.GONE);
            } else {
                ViewGroup inner = (ViewGroup) row.getChildAt(0);
                if (inner != null) {
                    ViewGroup innerGroup = (ViewGroup) inner.getChildAt(2);
                    if (innerGroup != null) {
                        innerGroup.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
