package com.brividex.giftcard;

import android.view.View;

/**
 * Empties the card number field and hides its delete icon, since nothing is left to clear.
 */
final class ClearCardNoClickListener implements View.OnClickListener {
    final GiftCardInputActivity activity;

    ClearCardNoClickListener(GiftCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
       this.activity.cardNumberInput.setText("");
       this.activity.deleteView.setVisibility(View.GONE);
    }
 }
