package com.brividex.giftcard;

import android.os.Message;

 final class RequestCodeThread extends Thread {
    final GiftCardInputActivity activity;

    RequestCodeThread(GiftCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
       // Blocks on this thread. what=0 is posted even on failure, and the handler treats an empty
       // reply as "获取失败".
       GiftCardInputActivity.sendValidationCode(this.activity);
       Message message = new Message();
       message.what = 0;
       this.activity.handler.sendMessage(message);
     }
 }
