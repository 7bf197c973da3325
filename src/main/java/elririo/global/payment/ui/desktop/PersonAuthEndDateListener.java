package elririo.global.payment.ui.desktop;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Fills the end-date field and certEndPart from the picker. The picker month is 0-based, so 1 is
 * added.
 */
final class PersonAuthEndDateListener implements DatePickerDialog.OnDateSetListener {
    final RegisterPersonAuthActivity activity;

    PersonAuthEndDateListener(RegisterPersonAuthActivity paramRegisterPersonAuthActivity) {
        this.activity = paramRegisterPersonAuthActivity;
    }

    @Override
    public final void onDateSet(DatePicker paramDatePicker, int paramInt1,
            int paramInt2, int paramInt3) {
        // Display form uses dashes, for example 2030, 11, 31 gives "2030-12-31".
        this.activity.endDateInput
                .setText(paramInt1
                        + "-"
                        + RegisterPersonAuthActivity.padZero(String
                                .valueOf(1 + paramInt2))
                        + "-"
                        + RegisterPersonAuthActivity.padZero(String
                                .valueOf(paramInt3)));
        // The stored form has no separators, for example "20301231", matching the form used for
        // certStartPart.
        this.activity.certEndPart = (paramInt1
                + RegisterPersonAuthActivity.padZero(String
                        .valueOf(1 + paramInt2)) + 
                        RegisterPersonAuthActivity.padZero(String
                                .valueOf(paramInt3)));
    }
}
