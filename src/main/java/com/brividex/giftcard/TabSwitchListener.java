/*
 * Switches the gift card input screen between its code and card layouts when one of the two tab
 * labels is clicked. codeMode records which layout is showing. code_act acts only when codeMode is
 * true and sets it false; card_act acts only when it is false and sets it true. Clicking the tab
 * that is already selected therefore changes nothing.
 */
package com.brividex.giftcard;

import android.view.View;

import elririo.global.payment.R;

final class TabSwitchListener implements android.view.View.OnClickListener
{

    final GiftCardInputActivity activity;

    TabSwitchListener(GiftCardInputActivity giftcardinputactivity)
    {
        super();
        activity = giftcardinputactivity;
    }

    public final void onClick(View paramView)
    {

        switch (paramView.getId())
        {
        // Clicks from any other view are ignored.
        default:
            return;
        case R.id.code_act:
            if (activity.codeMode)
            {
                activity.codeLayout.setVisibility(View.VISIBLE);
                activity.cardLayout.setVisibility(View.GONE);
                // The selected tab's text turns black and the other tab's turns gray.
                activity.codeActView.setTextColor(activity.getResources().getColor(R.color.black));
                activity.cardActView.setTextColor(activity.getResources().getColor(R.color.gray));
                activity.codeMode = false;
                return;
            }
            break;

        case R.id.card_act:
            if (!activity.codeMode)
            {
                activity.cardLayout.setVisibility(View.VISIBLE);
                activity.codeLayout.setVisibility(View.GONE);
                activity.cardActView.setTextColor(activity.getResources().getColor(R.color.black));
                activity.codeActView.setTextColor(activity.getResources().getColor(R.color.gray));
                activity.codeMode = true;
                return;
            }
            break;
        }
    }
}
