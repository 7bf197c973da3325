package com.brividex.giftcard;

import android.view.View;

final class SendCodeClickListener implements View.OnClickListener {
    final GiftCardInputActivity activity;

    SendCodeClickListener(GiftCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
       // With codeMode false, only the activation code is read and the card is looked up. With
       // codeMode true, the card details plus the check number are validated and the card is
       // activated.
       if (!this.activity.codeMode) {
          this.activity.cardInput = this.activity.giftCardInput.getText().toString().trim();
          if ("".equals(this.activity.cardInput)) {
             this.activity.showShortToast("请输入激活码");
          } else {
             // Loading is made non-cancelable while the lookup runs.
             this.activity.setLoadingCancelable(false);
             (new LoadCardInfoThread(this.activity)).start();
          }
       } else {
          // All spaces are removed, so a grouped entry like "1234 5678" becomes "12345678".
          String cardNo = this.activity.cardNumberInput.getText().toString().replaceAll(" ", "");
          String validValue = this.activity.expiryInput.getText().toString().trim();
          String safeCode = this.activity.safeCodeInput.getText().toString().trim();
          this.activity.cardCheckNum = this.activity.checkNumInput.getText().toString().trim();
          // The last argument true also requires the check number, unlike SubmitClickListener,
          // which passes false.
          if (GiftCardInputActivity.validateInput(this.activity, cardNo, validValue, safeCode, this.activity.cardCheckNum, true)) {
             this.activity.setLoadingCancelable(false);
             (new Thread(new SendCodeRunnable(this))).start();
          }
       }

    }
 }
