/*
 * Every click, whatever view was pressed, calls GatheringVerifyComActivity.returnToAccount with
 * the bound activity.
 */
package elririo.global.payment.ui.quickpay;

import android.view.View;

final class VerifyClickListener implements View.OnClickListener {
    final GatheringVerifyComActivity activity;

    VerifyClickListener(GatheringVerifyComActivity g) {
        this.activity = g;
    }

	@Override
	public final void onClick(View v) {
		GatheringVerifyComActivity.returnToAccount(this.activity);
	}
}
