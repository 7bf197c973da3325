package elririo.global.payment.ui;

import android.content.DialogInterface;

/**
 * Cancel keeps the previous expiry date.
 */
final class DatePickerCancelListener implements DialogInterface.OnClickListener {
    final ValidityDatePickerListener owner;

    DatePickerCancelListener(ValidityDatePickerListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
