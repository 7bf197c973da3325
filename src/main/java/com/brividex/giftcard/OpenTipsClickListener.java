package com.brividex.giftcard;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;

/**
 * Opens the tips screen with a left-push transition. This activity stays on the back stack.
 */
final class OpenTipsClickListener implements View.OnClickListener {
    final GiftCardInputActivity activity;

    OpenTipsClickListener(GiftCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
       Intent intent = new Intent();
       intent.setClass(this.activity, GiftCardTipsActivity.class);
       this.activity.startActivity(intent);
       this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
 }
