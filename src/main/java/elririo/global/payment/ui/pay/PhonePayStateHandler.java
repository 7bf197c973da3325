/*
 * Main-thread handler for PhonePayVerifyActivity's business check. what 4 hides loading and parses
 * activity.responseText into priceInfo, keeping the trade number when the code is "0". A failing
 * code or an empty response hides splitImage instead. what 6 only hides loading, and other codes
 * are ignored.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.parse.SpaceBusinessParser;
import elririo.global.payment.util.DeviceUtil;

final class PhonePayStateHandler extends Handler{
	final PhonePayVerifyActivity activity;

	PhonePayStateHandler(PhonePayVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 4:
			activity.hideLoading();
			// The response comes from the activity field, not msg.obj, so it must be set before
			// what 4 is posted.
			if (!activity.responseText.equals("")) {
				activity.priceInfo = SpaceBusinessParser.parse(activity.responseText);
				if ("0".equals(activity.priceInfo.getRespCode())) {
					DeviceUtil.logSilently();
					// tradeNo is assigned only on success; failures leave its old value.
					activity.tradeNo = activity.priceInfo.getTradeNo();
				} else {
					activity.priceInfo.getRespDesc();
					
					DeviceUtil.logSilently();
					activity.splitImage.setVisibility(View.GONE);
				}
			} else {
				activity.getResources().getString(
						R.string.net_abnormal);
				
				DeviceUtil.logSilently();
				activity.splitImage.setVisibility(View.GONE);
			}
			break;
		case 6:
			activity.hideLoading();
			break;
		
		}
	}
}
