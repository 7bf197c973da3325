package com.brividex.giftcard;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;

import app.network.listener.ResponseListener;

import java.util.HashMap;

/**
 * Handles the reply to a gift card lookup from GiftCardInputActivityBK and branches on the
 * returned status.
 */
final class BkGiftCardCallback extends ResponseListener {
    final GiftCardInputActivityBK activity;

    BkGiftCardCallback(GiftCardInputActivityBK activity) {
        this.activity = activity;
    }

    @Override
	public final void onResponse(String message) {
       super.onResponse(message);
       // progressDialog2 may be null, so it is checked before being dismissed on every response.
       if (this.activity.progressDialog2 != null) {
          this.activity.progressDialog2.dismiss();
       }

    }

    @Override
    public final void onSuccess(@SuppressWarnings("rawtypes") HashMap result) {
       super.onSuccess(result);
       // Overwrites the SMS code stored by BkSendCodeClickListener whenever a lookup succeeds,
       // whatever the card status.
       this.activity.sentCode = "-1";
       String cardNo = (String)result.get("card_no");
       // A missing or empty card_no gets the same wrong-card toast as an unrecognised status.
       if (!TextUtils.isEmpty(cardNo)) {
          String status = (String)result.get("status");
          this.activity.cardNumber = cardNo;
          this.activity.codeHint = (String)result.get("init_fee");
          this.activity.pendingCode = (String)result.get("currency_type");
          // "00" offers to log in with an already activated card, and "01" opens the result screen
          // with the card number, init_fee and currency_type.
          if (status.equals("00")) {
             (new AlertDialog.Builder(this.activity)).setTitle("温馨提示").setMessage("该卡已经激活,立即登陆?").setPositiveButton("确定", new BkActivateConfirmListener(this)).setNegativeButton("取消", null).create().show();
          } else if (status.equals("01")) {
             Intent intent = new Intent(this.activity, GiftCardQryResultActivity.class);
             intent.putExtra("giftCardNo", this.activity.cardNumber);
             intent.putExtra("giftCardAmount", this.activity.codeHint);
             intent.putExtra("coinType", this.activity.pendingCode);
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
       // The failure message is shown as received.
       this.activity.showShortToast(message);
    }
 }
