package com.brividex.giftcard;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final GiftCardInputCallback callback;

    DismissDialogListener(GiftCardInputCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
       // Negative button of the "already activated" dialog. It only calls showDialog and neither
       // starts an activity nor finishes, so the user stays on this screen.
       GiftCardInputActivity.showDialog(this.callback.activity);
    }
 }
