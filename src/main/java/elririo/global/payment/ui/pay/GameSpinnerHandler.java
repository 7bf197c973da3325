/*
 * Fills the game spinner once the game list is ready; it handles only messages with what 2 and
 * ignores all others.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import elririo.global.payment.model.PaymentKeyValue;

final class GameSpinnerHandler extends Handler {

	final GamePayActivity gamePayActivity;

	GameSpinnerHandler(GamePayActivity activity) {
		this.gamePayActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		
		case 2:
			gamePayActivity.hideLoading();
			// The adapter shows priceItems sorted by sortByInitial. With no items, the area and
			// server layouts are hidden and the game spinner is disabled, so no game can be
			// chosen.
			if (gamePayActivity.priceItems.size() > 0) {
				gamePayActivity.faceAdapter = new ArrayAdapter<PaymentKeyValue>(
						gamePayActivity.instance,
						android.R.layout.simple_spinner_item,
						GamePayActivity.sortByInitial(gamePayActivity.priceItems));
				gamePayActivity.faceAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				gamePayActivity.areaLayout.setVisibility(View.VISIBLE);
				gamePayActivity.gameSpinner
						.setAdapter(gamePayActivity.faceAdapter);
			} else {
				gamePayActivity.areaLayout.setVisibility(View.GONE);
				gamePayActivity.serverLayout.setVisibility(View.GONE);
				gamePayActivity.gameSpinner.setEnabled(false);
			}
		}
	}
}
