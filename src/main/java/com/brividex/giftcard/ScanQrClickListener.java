package com.brividex.giftcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.ui.ScanQRCodeActivity;

final class ScanQrClickListener implements View.OnClickListener {
    final GiftCardInputActivity activity;

    ScanQrClickListener(GiftCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
       Intent intent = new Intent();
       Bundle bundle = new Bundle();
       intent.setClass(this.activity, ScanQRCodeActivity.class);
       intent.putExtras(bundle);
       // The result returns to onActivityResult with request code 1. The bundle is intentionally
       // empty.
       this.activity.startActivityForResult(intent, 1);
    }
 }
