package com.brividex.giftcard;

import android.os.Message;

import elririo.global.payment.model.TransferInfo;

final class SubmitResultThread extends Thread {
    final GiftCardHandler owner;

    SubmitResultThread(GiftCardHandler owner, TransferInfo result) {
        this.owner = owner;
       this.result = result;
    }

    /**
     * The VCN login reply, whose token is used for the final login.
     */
    private final TransferInfo result;

    @Override
    public final void run() {
       // Logs in with the card number and the VCN token. what=3 is posted regardless, and the
       // handler checks loginRequest.
       GiftCardInputActivity.login(this.owner.activity, this.owner.activity.cardNumber, this.result.getToken());
       Message message = new Message();
       message.what = 3;
       this.owner.activity.handler.sendMessage(message);
    }
 }
