/*
 * Handles the reply to a pending-payment query for the QR screen. It acts only when the reply
 * succeeds, has at least one record, names a payer card other than the user's own, and the screen
 * is not already waiting on a confirmation. It then closes any open ZoomCodeActivity and copies
 * the reply's values onto the activity. For sfType "2" it also opens PayConfirmActivity and sets
 * needsRefresh, so later replies are ignored.
 */
package elririo.global.payment.ui.qrpay;

import android.content.Intent;
import android.text.TextUtils;

import app.network.listener.ResponseListener;
import elririo.global.payment.util.DeviceUtil;

import java.util.HashMap;

// 查询到他人发起的待付款时，打开付款确认页
final class QRCodePayResultHandler extends ResponseListener {

	QRCodePayResultHandler(final QRCodeActivity activity) {
		super();

		qrActivity = activity;
	}

	@Override
	public final void onSuccess(final HashMap hashMap) {
		super.onSuccess(hashMap);

		final QRCodeActivity qrActivity = this.qrActivity;
		final Object respCode = hashMap.get("respCode");
		// All four must hold: code "0000", totalNum above 0, a tranAccNo different from the user's
		// card, and needsRefresh false. parseInt throws if totalNum is missing or not numeric.
		if ("0000".equals(respCode) && Integer.parseInt((String) hashMap.get("totalNum")) > 0 && !qrActivity.userInfo2.getCardNo().equals(hashMap.get("tranAccNo")) && !qrActivity.needsRefresh) {
			if (ZoomCodeActivity.instance != null) {
				ZoomCodeActivity.instance.finish();
			}

			// pendingOrderNo receives the amount and pendingAmount the order number, and the
			// Intent below reads them in that same way.
			qrActivity.pendingOrderNo = (String) hashMap.get("amount");
			qrActivity.pendingCardNo = (String) hashMap.get("tranAccNo");
			qrActivity.pendingAmount = (String) hashMap.get("orderNo");
			String sfType = (String) hashMap.get("sfType");
			String logText = "sftype = " + sfType;
			DeviceUtil.logSilently();

			if (!TextUtils.isEmpty(sfType) && sfType.equals("2")) {
				qrActivity.showShortToast("您有一笔待付款");

				Intent intent = new Intent();
				intent.setClass(qrActivity, PayConfirmActivity.class);
				// The amount arrives in hundredths, so "1250" becomes "12.5".
				intent.putExtra("amount", String.valueOf(Double.parseDouble(qrActivity.pendingOrderNo) / 100.0D));
				intent.putExtra("trancardno", qrActivity.pendingCardNo);
				intent.putExtra("orderno", qrActivity.pendingAmount);
				// Polling stops while the charge is confirmed and starts again in onResume.
				qrActivity.needsRefresh = true;
				qrActivity.startActivity(intent);

				return;
			}
		}
	}

	/**
	 * Set once in the constructor; every reply is applied to this activity.
	 */
	final QRCodeActivity	qrActivity;
}
