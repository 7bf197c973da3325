/*
 * Screen for activating a BK gift card with a card number, phone number and SMS verification code.
 * onCreate binds the three input fields and wires the tips link, the get-code button and the
 * activate button to their listeners. Those listeners read and write this activity's
 * package-visible fields directly. sentCode is shared state: ActivateClickListener compares the
 * entered code with it, and CodeCountDownTimer sets it to "-1" when the countdown ends.
 * SubmitThread sends the request and passes callback to the network layer for the reply.
 */
package com.brividex.giftcard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.network.listener.ResponseListener;
import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.LoadingDialog;

/* 该类用来处理用户输入的激活码、手机号码及验证码，然后对用户输入进行判断。 */

public class GiftCardInputActivityBK extends BaseActivity {

    Button activateButton;

    ProgressDialog progressDialog2;
    String pendingInfo = "";

    EditText cardNumberEdit;
    EditText phoneEdit;
    EditText checkCodeEdit;
    String codeHint;
    TextView tipsView;
    Button getCodeButton;

    CodeCountDownTimer countDownTimer;
    ResponseListener callback;
    String cardNumber;
    String phoneNumber;
    String pendingCode;
    /**
     * Starts as "0". ActivateClickListener treats "0" as not yet requested and "-1" as expired.
     */
    String sentCode = "0";

    Handler handler;

    /**
     * handler and callback are built with the instance, so they are already set before onCreate
     * runs.
     */
    public GiftCardInputActivityBK() {
        handler = new BkSmsHandler(this);
        callback = new BkGiftCardCallback(this);
    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        // Only request 345678 with RESULT_OK is handled; any other result has no effect here.
        if (arg0 == 345678 && arg1 == RESULT_OK) {
            LoadingDialog.dismiss();
            // ClearInputClickListener sends "clearInput" = "true" to ask for an empty form.
            if (arg2.getStringExtra("clearInput").equals("true")) {
                cardNumberEdit.setText("");
                phoneEdit.setText("");
                checkCodeEdit.setText("");
            }
            return;
        }
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.gift_card_input_bk);

        cardNumberEdit = (EditText) findViewById(R.id.et_gift_card_number);
        phoneEdit = (EditText) findViewById(R.id.gift_et_phoneNum);
        checkCodeEdit = (EditText) findViewById(R.id.gift_et_checkNum);
        tipsView = (TextView) findViewById(R.id.show_gift_card_tips);

        tipsView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tipsView.setOnClickListener(new BkOpenTipsClickListener(this));
        // The timer is created once here and started by SmsCodeCallback after each successful
        // send.
        countDownTimer = new CodeCountDownTimer(this);
        getCodeButton = (Button) findViewById(R.id.gift_btn_GetCode);
        getCodeButton.setOnClickListener(new BkSendCodeClickListener(this));
        activateButton = (Button) findViewById(R.id.gift_card_btn_activate);
        activateButton.setOnClickListener(new ActivateClickListener(this));
    }

}
