/*
 * Handles the reply to the 7001 query sent by QuickPayClickListener. After hiding the loading view
 * and parsing the reply, code 0000 refreshes the shared AppConfig2 limits from the record. The
 * sale price is then checked against the limit in dayUpperLimit and the remaining monthly limit. A
 * price within both starts GatheringPosActivity with payment details copied from the activity. A
 * price over either shows a limit dialog, and any other code shows the network-error text.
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
import elririo.global.payment.ui.quickpay.GatheringPosActivity;
import elririo.global.payment.util.DeviceUtil;

final class QuickPayResponseHandler extends Handler {

	final QuickPayClickListener clickListener;

	QuickPayResponseHandler(QuickPayClickListener cl) {
		super();
		this.clickListener = cl;
	}

	public final void handleMessage(Message msg) {
		clickListener.activity.hideLoading();
		String response = (String)msg.obj;
		// A null or empty reply returns with loading already hidden and no message.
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
				// Remaining month limit is upper limit minus spent, e.g. 3000 and 2999.5 give 0.5
				// before formatAmount. It is left unchanged unless both strings are non-empty.
				if (!TextUtils.isEmpty(monthSpent) && !TextUtils.isEmpty(monthUpperLimit)) {
					AppConfig2.monthRemainingLimit = YctPayVerifyActivity.formatAmount(String.valueOf(Double.parseDouble(monthUpperLimit) - Double.parseDouble(monthSpent)));
				}
				// Each limit is replaced only when the record carries it, so a null field keeps
				// the value from an earlier query by any of the pay handlers that write
				// AppConfig2.
				if (monthUpperLimit != null) {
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
			// Runs on the stored limits even with no record. The first failing check picks the
			// dialog, so a price over both limits shows the one labelled 天.
			if (Double.parseDouble(clickListener.activity.salePrice) > Double.parseDouble(AppConfig2.dayUpperLimit)) {
                clickListener.activity.showRealNameDialog("超过易刷额度", AppConfig2.dayUpperLimit, "天");
			} else if (Double.parseDouble(clickListener.activity.salePrice) > Double.parseDouble(AppConfig2.monthRemainingLimit)) {
                clickListener.activity.showRealNameDialog("超过易刷额度", AppConfig2.monthUpperLimit, "月");
			} else {
                // The Intent and Bundle are stored on the activity's intent and extras fields,
                // replacing earlier ones.
                clickListener.activity.intent = new Intent();
                clickListener.activity.intent.setClass(YctPayVerifyActivity.instance, GatheringPosActivity.class);
                clickListener.activity.extras = new Bundle();
                // tranAccount is refreshed from the user's account id before it is copied into the
                // extras.
                clickListener.activity.tranAccount = clickListener.activity.userInfo.getAcctId();
                clickListener.activity.extras.putString("Amount", clickListener.activity.salePrice);
                clickListener.activity.extras.putString("TranAccount", clickListener.activity.tranAccount);
                // IsPay carries the same 7001 code used for the query, and PosType below is fixed
                // at 4132.
                clickListener.activity.extras.putString("IsPay", "7001");
                // TradeDate and TradeNo are taken from the activity's extraValue and pendingValue
                // fields.
                clickListener.activity.extras.putString("TradeDate", clickListener.activity.extraValue);
                clickListener.activity.extras.putString("TradeNo", clickListener.activity.pendingValue);
                clickListener.activity.extras.putString("PayAmount", clickListener.activity.payAmount);
                clickListener.activity.extras.putInt("PosType", 4132);
                clickListener.activity.extras.putString("PhoneNum", clickListener.activity.phoneNum);
				clickListener.activity.extras.putString("CardId", clickListener.activity.cardId);
				clickListener.activity.extras.putString("PriceId", clickListener.activity.priceId);
                clickListener.activity.extras.putString("SmsContent", clickListener.activity.smsContent);

                clickListener.activity.intent.putExtras(clickListener.activity.extras);
                // Started without a request code, unlike the consume flow, so no result returns to
                // this activity.
                clickListener.activity.startActivity(clickListener.activity.intent);
				DeviceUtil.logSilently();
                clickListener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		} else {
            // Any code other than 0000 shows the network-error text from resources.
            clickListener.activity.showShortToast(clickListener.activity.getResources().getString(R.string.net_abnormal));
		}
	}
}
