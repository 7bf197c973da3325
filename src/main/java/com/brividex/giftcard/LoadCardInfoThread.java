package com.brividex.giftcard;

final class LoadCardInfoThread extends Thread {
    final GiftCardInputActivity activity;

    LoadCardInfoThread(GiftCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
       // Runs queryCard off the UI thread. Unlike the other worker threads, it posts no handler
       // message.
       GiftCardInputActivity.queryCard(this.activity);
    }
 }
