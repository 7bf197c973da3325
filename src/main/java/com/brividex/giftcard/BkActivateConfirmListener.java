package com.brividex.giftcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import elririo.global.payment.R;
import elririo.global.payment.ui.LoginActivity;

 /**
  * Positive button of the "already activated" dialog. It opens LoginActivity with the card number
  * under "number" and finishes this screen, so Back does not return to it.
  */
 final class BkActivateConfirmListener implements DialogInterface.OnClickListener {
    final BkGiftCardCallback owner;

    BkActivateConfirmListener(BkGiftCardCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
       Intent intent = new Intent();
       Bundle bundle = new Bundle();
       intent.setClass(this.owner.activity, LoginActivity.class);
       bundle.putString("number", this.owner.activity.cardNumber);
       intent.putExtras(bundle);
       this.owner.activity.startActivity(intent);
       this.owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
       this.owner.activity.finish();
    }
 }
