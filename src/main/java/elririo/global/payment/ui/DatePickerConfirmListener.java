package elririo.global.payment.ui;

import android.content.DialogInterface;

/**
 * Turns the picker's "YYYY-MM..." text into expiryDate and the field's display text.
 */
final class DatePickerConfirmListener implements DialogInterface.OnClickListener {
    final ValidityDatePickerListener owner;

    DatePickerConfirmListener(ValidityDatePickerListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        String[] split = owner.loginActivity.datePicker.formatDate().split("-");
        String year = split[0].substring(2);
        String month = split[1];
        // Stored as YYMM, shown as MM/YY
        owner.loginActivity.expiryDate = year + month;
        String display = month + "/" + year;
        owner.loginActivity.validateInput.setText(display);
    }
}
