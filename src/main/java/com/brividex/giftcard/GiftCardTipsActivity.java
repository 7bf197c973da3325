/*
 * Shows the static gift card tips page from the gift_card_tips layout.
 */
package com.brividex.giftcard;

import android.os.Bundle;

import elririo.global.payment.R;
import elririo.global.payment.ui.BaseActivity;

/* 该类用来显示礼品卡说明页面。 */

public class GiftCardTipsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gift_card_tips);
	}

}
