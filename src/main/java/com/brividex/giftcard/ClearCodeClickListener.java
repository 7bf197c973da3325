package com.brividex.giftcard;

import android.view.View;

/**
 * Empties the gift card field and hides its delete icon, since nothing is left to clear.
 */
final class ClearCodeClickListener implements View.OnClickListener {
    final GiftCardInputActivity activity;

    ClearCodeClickListener(GiftCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
       this.activity.giftCardInput.setText("");
       this.activity.deleteIcon.setVisibility(View.GONE);
    }
 }
