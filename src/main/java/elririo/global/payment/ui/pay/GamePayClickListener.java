/*
 * Checks the game-recharge form before verification. It needs a face-value adapter and a non-empty
 * account, then takes the face value from the selected item's key and calls
 * GamePayActivity.startVerify.
 */
package elririo.global.payment.ui.pay;

import android.view.View;

import elririo.global.payment.model.PaymentKeyValue;

final class GamePayClickListener implements View.OnClickListener {

	final GamePayActivity activity;

	GamePayClickListener(GamePayActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.faceSpinner.getAdapter() == null) {
			activity.showShortToast("请选择产品面值");
		} else {
            activity.account = activity.accountView.getText().toString();
			// Only the exact empty string is rejected; an account made of spaces passes.
			if ("".equals(activity.account)) {
                activity.showShortToast("充值账号不能为空");
			} else {
				PaymentKeyValue getPair = (PaymentKeyValue) activity.faceSpinner.getSelectedItem();
				// With no selected item, nothing happens and no message is shown.
				if (getPair != null) {
					// Splitting a key such as 219-12-50 on '-' gives three parts, and index 2
					// yields 50; with fewer parts faceSize keeps its earlier value.
					String[] tempArray = getPair.getKey().split("-");
					if (tempArray.length > 2) {
                        activity.faceSize = tempArray[2];
					}
					GamePayActivity.startVerify(activity);
				}
			}
		}
	}
}
