package com.brividex.giftcard;

import android.view.View;

import app.bank.request.SmsSender;
import elririo.global.payment.util.LoadingDialog;
import elririo.global.payment.util.PatternUtils;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Random;

/**
 * Checks the card number and phone, then creates a verification code and sends it by SMS.
 */
final class BkSendCodeClickListener implements View.OnClickListener {
    final GiftCardInputActivityBK activity;

    BkSendCodeClickListener(GiftCardInputActivityBK activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.cardNumber = this.activity.cardNumberEdit.getText().toString().trim();
        this.activity.phoneNumber = this.activity.phoneEdit.getText().toString().trim();
       if ("".equals(this.activity.cardNumber)) {
          this.activity.showShortToast("请输入激活码");
       } else if ("".equals(this.activity.phoneNumber)) {
          this.activity.showShortToast("请输入手机号码");
       } else {
          // Accepts 11 digits: a 13x, 14x, 15x (except 154), 17x or 18x prefix followed by eight
          // more digits.
          String pattern = "^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9])|(14[0-9]))\\d{8}";
          if (PatternUtils.matchesPattern(pattern, this.activity.phoneNumber)) {
             Random random = new SecureRandom();
             String code = "";

             // six random digits as the SMS verification code
             for(int index = 0; index < 6; ++index) {
                // Digits are appended as text, so leading zeros stay, as in "042917".
                code = code + random.nextInt(10);
             }

             // The code is kept on the activity before the SMS request starts.
             this.activity.sentCode = code;
             LinkedHashMap params = new LinkedHashMap();
             params.put("mobileNo", this.activity.phoneNumber);
             params.put("message", this.activity.sentCode);
             LoadingDialog.show(this.activity, "正在发送验证码...");
             SmsSender.sendCustomSms(params, new SmsCodeCallback(this));
          } else {
             this.activity.showShortToast("手机号码格式不正确");
          }
       }
    }
 }
