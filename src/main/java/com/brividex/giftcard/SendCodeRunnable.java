package com.brividex.giftcard;

import android.os.Message;

final class SendCodeRunnable implements Runnable {
    final SendCodeClickListener owner;

    SendCodeRunnable(SendCodeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
         // activateCard blocks on this thread. what=1 is posted whatever the result, and the
         // handler checks activateRequest.
         this.owner.activity.activateCard();
         Message message = new Message();
         message.what = 1;
         this.owner.activity.handler.sendMessage(message);
    }
 }
