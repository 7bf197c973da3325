/*
 * Handles the reply to the 8015 query sent by ConsumeClickListener. It hides the loading view,
 * parses the reply into a status pair and, on response code 0000, copies the returned limits into
 * the shared AppConfig2 fields. It then checks the sale price against the limit in dayUpperLimit
 * and the remaining monthly limit, and shows a limit dialog if either is exceeded. Otherwise it
 * opens MyBarVcnListActivity for a result under request code 5.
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
import elririo.global.payment.ui.desktop.MyBarVcnListActivity;

final class ConsumeResponseHandler extends Handler {

	final ConsumeClickListener clickListener;

	ConsumeResponseHandler(ConsumeClickListener cl) {
		super();
		this.clickListener = cl;
	}

	public final void handleMessage(Message msg) {
		clickListener.activity.hideLoading();
		String response = (String)msg.obj;
		// A null or empty reply ends here with no message; loading has already been hidden.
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
					// Remaining month limit is upper limit minus spent, e.g. 5000 and 1200.5 give
					// 3799.5 before formatAmount. It is set only when both strings are non-empty;
					// otherwise the earlier value stays.
					AppConfig2.monthRemainingLimit = YctPayVerifyActivity.formatAmount(String.valueOf(Double.parseDouble(monthUpperLimit) - Double.parseDouble(monthSpent)));
				}
				// Each limit is overwritten only when the record carries it, so a null field keeps
				// the value from an earlier query.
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
			// These checks run even when the record was null, using whatever limits AppConfig2
			// already holds. The first check wins, so a price above both limits shows the dialog
			// labelled 笔.
			if (Double.parseDouble(clickListener.activity.salePrice) > Double.parseDouble(AppConfig2.dayUpperLimit)) {
                clickListener.activity.showRealNameDialog("超过消费额度", AppConfig2.dayUpperLimit, "笔");
			} else if (Double.parseDouble(clickListener.activity.salePrice) > Double.parseDouble(AppConfig2.monthRemainingLimit)) {
                clickListener.activity.showRealNameDialog("超过消费额度", AppConfig2.monthUpperLimit, "月");
			} else {
				Intent intent = new Intent();
				intent.setClass(YctPayVerifyActivity.instance, MyBarVcnListActivity.class);
                // A fresh Bundle replaces the activity's extras, so keys from an earlier flow are
                // not carried into this request.
                clickListener.activity.extras = new Bundle();
                clickListener.activity.extras.putInt("Type", 5);
                clickListener.activity.extras.putString("SalePrice", clickListener.activity.salePrice);
				intent.putExtras(clickListener.activity.extras);
                // Request code 5 matches the Type extra, and the result comes back to the activity
                // under that code.
                clickListener.activity.startActivityForResult(intent, 5);
                clickListener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		} else {
            // Any response code other than 0000 shows the network-error string from resources.
            clickListener.activity.showShortToast(clickListener.activity.getResources().getString(R.string.net_abnormal));
		}
	}
}
