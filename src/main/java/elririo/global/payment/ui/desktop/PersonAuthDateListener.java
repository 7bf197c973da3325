package elririo.global.payment.ui.desktop;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Fills the start-date field and certStartPart from the picker. The month is 0-based, so 1 is
 * added before padding.
 */
final class PersonAuthDateListener implements DatePickerDialog.OnDateSetListener {
    final RegisterPersonAuthActivity activity;

    PersonAuthDateListener(RegisterPersonAuthActivity paramRegisterPersonAuthActivity) {
        this.activity = paramRegisterPersonAuthActivity;
    }

    @Override
    public final void onDateSet(DatePicker paramDatePicker, int paramInt1,
            int paramInt2, int paramInt3) {
        // Display form uses dashes, for example 2020, 2, 5 gives "2020-03-05".
        this.activity.startDateInput
                .setText(paramInt1
                        + "-"
                        + RegisterPersonAuthActivity.padZero(String
                                .valueOf(1 + paramInt2))
                        + "-"
                        + RegisterPersonAuthActivity.padZero(String
                                .valueOf(paramInt3)));
        // The stored form has no separators, for example "20200305" for the same date.
        this.activity.certStartPart = (paramInt1
                + RegisterPersonAuthActivity.padZero(String
                        .valueOf(1 + paramInt2)) + RegisterPersonAuthActivity.padZero(String
                        .valueOf(paramInt3)));
    }
}
