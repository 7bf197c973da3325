/*
 * Reacts to a currency choice in coinTypeSpinner. It copies one index of AppConfig's amount,
 * partner number and sign key arrays into the activity, then shows the amount in green after its
 * currency label. The same index is used for all three arrays, so they must stay aligned by
 * position.
 */
package elririo.global.payment.ui;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

import elririo.global.payment.config.AppConfig;
import elririo.global.payment.model.PaymentKeyValue;

final class RegisterVcnCurrencyListener implements AdapterView.OnItemSelectedListener {
	final RegisterVcnActivity activity;

	RegisterVcnCurrencyListener(final RegisterVcnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(final AdapterView<?> arg0, final View arg1,
			final int arg2, final long arg3) {
		// The selected item is read from the spinner itself, not from the position argument. A
		// null item or a null key leaves every field unchanged.
		PaymentKeyValue data = (PaymentKeyValue) activity.coinTypeSpinner
				.getSelectedItem();
		if (data != null) {
			activity.currencyType = data.getKey();
			if (activity.currencyType != null) {
				// RMB, USD and HKD map to indices 0, 1 and 2; for example, "USD" loads
				// rechargeAmounts[1], bankCodes[1] and bankKeys[1].
				if (activity.currencyType.equals("RMB")) {
					activity.rechargeAmount = AppConfig.rechargeAmounts[0];
					activity.partnerNo = AppConfig.bankCodes[0];
					activity.partnerSignKey = AppConfig.bankKeys[0];
					activity.rechargeDescView.setText(Html
							.fromHtml(" CNY <font color=#009100>"
									+ activity.rechargeAmount + "</font>"));
				} else if (activity.currencyType.equals("USD")) {
					activity.rechargeAmount = AppConfig.rechargeAmounts[1];
					activity.partnerNo = AppConfig.bankCodes[1];
					activity.partnerSignKey = AppConfig.bankKeys[1];
					activity.rechargeDescView.setText(Html
							.fromHtml(" USD <font color=#009100>"
									+ activity.rechargeAmount + "</font>"));
				} else if (activity.currencyType.equals("HKD")) {
					activity.rechargeAmount = AppConfig.rechargeAmounts[2];
					activity.partnerNo = AppConfig.bankCodes[2];
					activity.partnerSignKey = AppConfig.bankKeys[2];
					activity.rechargeDescView.setText(Html
							.fromHtml(" HKD <font color=#009100>"
									+ activity.rechargeAmount + "</font>"));
				} else {
					// Any other key, not only EUR, falls through to index 3 and gets the EUR
					// label.
					activity.rechargeAmount = AppConfig.rechargeAmounts[3];
					activity.partnerNo = AppConfig.bankCodes[3];
					activity.partnerSignKey = AppConfig.bankKeys[3];
					activity.rechargeDescView.setText(Html
							.fromHtml(" EUR <font color=#009100>"
									+ activity.rechargeAmount + "</font>"));
				}
			}
		}
	}

	/**
	 * When nothing is selected, the values from the previous choice stay in place.
	 */
	@Override
	public void onNothingSelected(final AdapterView<?> arg0) {
	}
}
