package com.brividex.giftcard;

import android.os.Message;

/**
 * Runs on a worker thread after a successful activation. vcnLogin blocks here, then what=2 hands
 * its reply to GiftCardHandler.
 */
final class ActivateRunnable implements Runnable {
    final GiftCardHandler owner;

    ActivateRunnable(GiftCardHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
       GiftCardInputActivity.vcnLogin(this.owner.activity);
       Message message = new Message();
       message.what = 2;
       this.owner.activity.handler.sendMessage(message);
    }
 }
