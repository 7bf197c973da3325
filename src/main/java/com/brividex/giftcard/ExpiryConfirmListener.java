package com.brividex.giftcard;

import android.content.DialogInterface;

final class ExpiryConfirmListener implements DialogInterface.OnClickListener {
    final ExpiryPickerClickListener owner;

    ExpiryConfirmListener(ExpiryPickerClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       // Expects formatDate to start with "yyyy-MM". expiryDate becomes YYMM, and the field shows
       // MM/YY, both built from the last two year digits and the month.
       String[] parts = this.owner.activity.datePicker.formatDate().split("-");
       String year = parts[0].substring(2);
       String month = parts[1];
       this.owner.activity.expiryDate = year + month;
       String display = month + "/" + year;
       this.owner.activity.expiryInput.setText(display);
    }
 }
