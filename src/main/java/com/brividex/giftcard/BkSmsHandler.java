package com.brividex.giftcard;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentCustomerRecord;
import elririo.global.payment.parse.SendValidationCodeParser;

 /**
  * Shows the SMS send result for GiftCardInputActivityBK. It reacts only to what=1 and ignores all
  * other messages.
  */
 final class BkSmsHandler extends Handler {
    final GiftCardInputActivityBK activity;

    BkSmsHandler(GiftCardInputActivityBK activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
       switch(message.what) {
       case 1:
          if (this.activity.progressDialog2 != null) {
             this.activity.progressDialog2.dismiss();
          }

          // An empty pendingInfo means no reply was received, so the generic network-error text is
          // shown instead of parsing.
          if (!"".equals(this.activity.pendingInfo)) {
             PaymentCustomerRecord record = SendValidationCodeParser.parse(this.activity.pendingInfo);
             // Both "0000" and "0" count as success. Any other code shows the server's message.
             if (!"0000".equals(record.getCode()) && !"0".equals(record.getCode())) {
                this.activity.showShortToast(record.getMessage());
             } else {
                this.activity.showShortToast("发送验证码成功");
             }
          } else {
             this.activity.showShortToast(this.activity.getResources().getString(R.string.net_abnormal));
          }
          break;
       default:
          break;
       }

    }
 }
