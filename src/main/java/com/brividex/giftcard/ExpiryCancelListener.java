package com.brividex.giftcard;

import android.content.DialogInterface;

final class ExpiryCancelListener implements DialogInterface.OnClickListener {
    final ExpiryPickerClickListener owner;

    ExpiryCancelListener(ExpiryPickerClickListener owner) {
        this.owner = owner;
    }

    /**
     * Intentionally empty. AlertDialog closes itself on a button press, and the expiry is left
     * unchanged.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
 }
