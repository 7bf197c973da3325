package com.brividex.giftcard;

import android.content.Intent;
import android.text.TextUtils;

import app.network.listener.ResponseListener;

import java.util.HashMap;

/**
 * Handles the gift-card lookup reply for GiftCardInputActivity. onResponse hides the loading
 * indicator before onSuccess or onFailure shows anything.
 */
final class GiftCardInputCallback extends ResponseListener {
    final GiftCardInputActivity activity;

    GiftCardInputCallback(GiftCardInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String message) {
       super.onResponse(message);
       this.activity.hideLoading();
    }

    @Override
    public final void onSuccess(@SuppressWarnings("rawtypes") HashMap result) {
       super.onSuccess(result);
       String cardNo = (String)result.get("card_no");
       if (!TextUtils.isEmpty(cardNo)) {
          String status = (String)result.get("status");
          this.activity.cardInput = cardNo;
          // cardExpiry holds init_fee and cardVerify holds currency_type. They are forwarded below
          // as giftCardAmount and coinType.
          this.activity.cardExpiry = (String)result.get("init_fee");
          this.activity.cardVerify = (String)result.get("currency_type");
          // "00" offers to log in, and "01" opens the query result under request code 345678. Any
          // other status, or an empty card_no, gets the same error toast.
          if (status.equals("00")) {
             GiftCardInputActivity.showTwoButtonDialog(this.activity, "该卡已经激活,立即登陆?", "确定", "取消", new GoToLoginListener(this), new DismissDialogListener(this));
          } else if (status.equals("01")) {
             Intent intent = new Intent(this.activity, GiftCardQryResultActivity.class);
             intent.putExtra("giftCardNo", this.activity.cardInput);
             intent.putExtra("giftCardAmount", this.activity.cardExpiry);
             intent.putExtra("coinType", this.activity.cardVerify);
             this.activity.startActivityForResult(intent, 345678);
          } else {
             this.activity.showShortToast("激活码或者卡号不正确，请重新输入。");
          }
       } else {
          this.activity.showShortToast("激活码或者卡号不正确，请重新输入。");
       }
    }

    @Override
    public final void onFailure(String message) {
       super.onFailure(message);
       this.activity.showShortToast(message);
    }
 }
