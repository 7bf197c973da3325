/*
 * Starts the activation payment. The loading indicator shown first stays up until
 * GiftCardQryResultActivity.onActivityResult hides it when the gateway returns.
 */
package com.brividex.giftcard;

import android.view.View;

/**
 * 点击激活按钮后发起充值支付
 * 
 */
final class PaymentClickListener implements android.view.View.OnClickListener
{

    final GiftCardQryResultActivity activity;

    PaymentClickListener(GiftCardQryResultActivity giftcardqryresultactivity)
    {
        super();
        activity = giftcardqryresultactivity;
    }

    public final void onClick(View v)
    {
        activity.showLoading();
        activity.startPayment();
    }
}
