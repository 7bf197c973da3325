package com.brividex.giftcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.LoginActivity;

final class GoToLoginListener implements View.OnClickListener {
      final GiftCardInputCallback callback;

      GoToLoginListener(GiftCardInputCallback callback) {
         this.callback = callback;
      }

      @Override
      public final void onClick(View view) {
         // showDialog is called before LoginActivity starts. The card number goes under "number",
         // and this screen finishes so Back does not return to it.
         GiftCardInputActivity.showDialog(this.callback.activity);
         Intent intent = new Intent();
         Bundle bundle = new Bundle();
         intent.setClass(this.callback.activity, LoginActivity.class);
         bundle.putString("number", this.callback.activity.cardInput);
         intent.putExtras(bundle);
         this.callback.activity.startActivity(intent);
         this.callback.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
         this.callback.activity.finish();
      }
}
