package com.brividex.giftcard;

import android.view.View;

import elririo.global.payment.util.NetworkUtil;

final class SubmitClickListener implements View.OnClickListener {
    final GiftCardInputActivity activity;

    SubmitClickListener(GiftCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
       // Network availability is checked before any input is read.
       if (!NetworkUtil.isNetworkAvailable(this.activity.self)) {
          GiftCardInputActivity.showTip(this.activity.self, "请检查网络");
       } else {
          this.activity.cardNumber = this.activity.cardNumberInput.getText().toString().replaceAll(" ", "");
          this.activity.verifiedExpiry = this.activity.expiryInput.getText().toString().trim();
          this.activity.verifyCode = this.activity.safeCodeInput.getText().toString().trim();
          // The check number is not required yet (empty string, false) because this step only
          // requests the SMS code.
          if (GiftCardInputActivity.validateInput(this.activity, this.activity.cardNumber, this.activity.verifiedExpiry, this.activity.verifyCode, "", false)) {
             // Loading is made non-cancelable. RequestCodeThread posts what=0 when done.
             this.activity.setLoadingCancelable(false);
             (new RequestCodeThread(this.activity)).start();
          }

       }
    }
 }
