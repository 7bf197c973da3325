/*
 * Leaves the query result screen for LoginActivity after a successful activation. It passes the
 * card number as "number" and sets "card_info_login" to "1".
 */
package com.brividex.giftcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.LoginActivity;

final class LoginClickListener implements android.view.View.OnClickListener
{

    final ResultHandler handler;

    LoginClickListener(ResultHandler resulthandler)
    {
        super();
        handler = resulthandler;
    }

    public final void onClick(View v)
    {
        GiftCardQryResultActivity.showDialog(handler.activity);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.setClass(handler.activity, LoginActivity.class);
        bundle.putString("number", handler.activity.giftCardNo);
        bundle.putString("card_info_login", "1");
        intent.putExtras(bundle);
        handler.activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity for the slide animation to apply
        // to this switch. finish then removes the result screen from the back stack.
        handler.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        handler.activity.finish();
    }
}
