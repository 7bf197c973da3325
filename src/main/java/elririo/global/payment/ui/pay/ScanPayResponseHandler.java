/*
 * Handles the reply to the 8015 query sent by ScanPayClickListener. It hides the loading view,
 * parses the reply and, on code 0000, refreshes the shared AppConfig2 limits from the record. A
 * sale price within the limit in dayUpperLimit and the remaining monthly limit opens
 * MyBarZxingActivity with amount, phone, card and SMS details. A price over either shows a limit
 * dialog, and any other code shows the network-error text.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.PaymentStatusPair;
import elririo.global.payment.model.PaymentStatusRecord;
import elririo.global.payment.parse.AvailableBalanceParser;
import elririo.global.payment.ui.desktop.MyBarZxingActivity;

final class ScanPayResponseHandler extends Handler {

	final ScanPayClickListener clickListener;

	ScanPayResponseHandler(ScanPayClickListener cl) {
		super();
		this.clickListener = cl;
	}

	public final void handleMessage(Message msg) {
		clickListener.activity.hideLoading();
		String response = (String)msg.obj;
		// Null or empty replies stop here silently, after loading is hidden.
		if(response == null || response.equals("")) {
			return;
		}
		PaymentStatusPair statusPair = AvailableBalanceParser.parseAvailableBalance(response);
		String statusCode = statusPair.getHeader().getRespCode();
		if("0000".equals(statusCode)) {
			PaymentStatusRecord statusRecord = statusPair.getRecord();
			if (statusRecord != null) {
				String monthSpent = statusRecord.getMonthSpent();
				String monthUpperLimit = statusRecord.getMonthUpperLimit();
				String dayUpperLimit = statusRecord.getSingleLimit();
				String centerDayUpperLimit = statusRecord.getCenterDayUpperLimit();
				String centerOnceUpperLimit = statusRecord.getCenterOnceUpperLimit();
				if (!TextUtils.isEmpty(monthSpent) && !TextUtils.isEmpty(monthUpperLimit)) {
					// E.g. upper limit 1000 and spent 400 give 600.0, which is then formatted.
					// Both strings must be non-empty, or the earlier remaining limit stays.
					AppConfig2.monthRemainingLimit = YctPayVerifyActivity.formatAmount(String.valueOf(Double.parseDouble(monthUpperLimit) - Double.parseDouble(monthSpent)));
				}
				// A null field keeps the limit from an earlier reply, including values written by
				// the other pay handlers.
				if (monthUpperLimit  != null) {
					AppConfig2.monthUpperLimit = YctPayVerifyActivity.formatAmount(monthUpperLimit);
				}
				if (dayUpperLimit != null) {
					AppConfig2.dayUpperLimit = YctPayVerifyActivity.formatAmount(dayUpperLimit);
				}
				if (centerDayUpperLimit != null) {
					AppConfig2.centerDayUpperLimit = YctPayVerifyActivity.formatAmount(centerDayUpperLimit);
				}
				if (centerOnceUpperLimit != null) {
					AppConfig2.centerOnceUpperLimit = YctPayVerifyActivity.formatAmount(centerOnceUpperLimit);
				}
			}
			// Checked even if the record was null. The first failing check picks the dialog, so a
			// price above both limits reports the 天 limit.
			if (Double.parseDouble(clickListener.activity.salePrice) > Double.parseDouble(AppConfig2.dayUpperLimit)) {
                clickListener.activity.showRealNameDialog("超过拍付额度", AppConfig2.dayUpperLimit, "天");
			} else if (Double.parseDouble(clickListener.activity.salePrice) > Double.parseDouble(AppConfig2.monthRemainingLimit)) {
                clickListener.activity.showRealNameDialog("超过拍付额度", AppConfig2.monthUpperLimit, "月");
			} else {
                clickListener.activity.intent = new Intent();
                clickListener.activity.intent.setClass(YctPayVerifyActivity.instance, MyBarZxingActivity.class);
				// A local Bundle is used here, so the activity's extras field is left unchanged by
				// this flow.
				Bundle extras = new Bundle();

				// 金额
				extras.putString("Amount", clickListener.activity.salePrice);

				extras.putInt("VcnType", 5);

				// 手机号
				extras.putString("PhoneNum", clickListener.activity.phoneNum);
				// 实际应收金额
				extras.putString("PayAmount", clickListener.activity.payAmount);

				// 卡ID
				extras.putString("CardId", clickListener.activity.cardId);
				// 价格ID
				extras.putString("PriceId", clickListener.activity.priceId);
				// 短信内容
				extras.putString("SmsContent", clickListener.activity.smsContent);

                clickListener.activity.intent.putExtras(extras);
                // Started without a request code, so no result returns to this activity.
                clickListener.activity.startActivity(clickListener.activity.intent);
                clickListener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		} else {
            clickListener.activity.showShortToast(clickListener.activity.getResources().getString(R.string.net_abnormal));
		}
	}
}
