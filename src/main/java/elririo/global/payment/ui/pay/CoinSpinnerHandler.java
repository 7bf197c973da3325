/*
 * Binds QQPayActivity's items to faceSpinner on the main thread. what 2 is the code CoinListThread
 * posts, and only that case hides the loading indicator. what 3 is the code CoinListHandler posts,
 * and that handler has already hidden it. Other codes are ignored.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import elririo.global.payment.model.PaymentKeyValue;

import java.util.Collections;

final class CoinSpinnerHandler extends Handler{
	final QQPayActivity activity;

	CoinSpinnerHandler(QQPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.hideLoading();
			if (activity.items.size() > 0) {
				// ArrayAdapter wraps this same list object, so sorting it after the adapter is
				// built still changes the shown order before setAdapter runs.
				activity.adapter = new ArrayAdapter<PaymentKeyValue>(QQPayActivity.instance,
						android.R.layout.simple_spinner_item, activity.items);
				Collections.sort(activity.items, activity.priceComparator);
				activity.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				activity.faceSpinner.setAdapter(activity.adapter);
			} else
				activity.faceSpinner.setEnabled(false);
			break;
		case 3:
			if (activity.items.size() > 0) {
				activity.adapter = new ArrayAdapter<PaymentKeyValue>(QQPayActivity.instance,
						android.R.layout.simple_spinner_item, activity.items);
				Collections.sort(activity.items, activity.priceComparator);
				activity.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				activity.faceSpinner.setAdapter(activity.adapter);
			} else
				activity.faceSpinner.setEnabled(false);
			break;
		}
	}

}
