/*
 * Closes the query result screen with result code -1 (RESULT_OK) and a "clearInput" extra of
 * "true". GiftCardInputActivityBK.onActivityResult checks this extra to empty its card, phone and
 * code fields.
 */
package com.brividex.giftcard;

import android.content.Intent;
import android.view.View;

final class ClearInputClickListener implements android.view.View.OnClickListener
{

    final ResultHandler handler;

    ClearInputClickListener(ResultHandler resulthandler)
    {
        super();
        handler = resulthandler;
    }

    public final void onClick(View v)
    {
        GiftCardQryResultActivity.showDialog(handler.activity);
        Intent intent = new Intent();
        intent.putExtra("clearInput", "true");
        handler.activity.setResult(-1, intent);
        handler.activity.finish();
    }
}
