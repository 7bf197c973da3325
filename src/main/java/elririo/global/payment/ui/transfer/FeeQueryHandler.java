/*
 * Handles message code 5 for the fee query on the main thread. It parses requestResult, then shows
 * the fee and the amount-plus-fee total in the user's currency. If the reply is empty or not
 * successful, it shows an error and finishes the screen.
 */
package elririo.global.payment.ui.transfer;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentSimplePair;
import elririo.global.payment.model.PaymentSimpleRecord;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.parse.ServiceFeeParser;
import elririo.global.payment.util.DeviceUtil;

import java.text.DecimalFormat;

final class FeeQueryHandler extends Handler {
	final FundsToBankConfirmActivity activity;

	FeeQueryHandler(final FundsToBankConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 5:
			// An empty result counts as a network failure, and the screen is finished because no
			// fee can be shown.
			if ("".equals(activity.requestResult)) {
				DeviceUtil.logSilently();
				activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
				activity.self.finish();
				return;
			}

			final PaymentSimplePair response = ServiceFeeParser
					.parse(activity.requestResult);
			ResponseHeader header = response.getHeader();

			// Only response code 0000 counts as success. Any other code shows the server message
			// and closes the screen.
			if ("0000".equals(header.getRespCode())) {
				DeviceUtil.logSilently();
				final DecimalFormat df = new DecimalFormat("0.00");

				// setup service fee
				final PaymentSimpleRecord record = response.getRecord();
				// The fee arrives as the record's key and is stored on the activity, where the
				// confirm click later formats it into the bundle.
				activity.serviceFee = record.getKey();
				// Only CNY, HKD and USD are handled. Any other currency leaves both views
				// untouched.
				if ("CNY".equals(activity.userInfo.getCurrency())) {
					activity.serviceCostView.setText(""
							+ FundsToBankConfirmActivity.formatAmount(activity.serviceFee)
							+ " CNY");
					// The total is the amount plus the formatted fee, printed with two decimals.
					// For example, amount "100" with a fee formatting to "2.50" gives "102.50".
					activity.ignoredSlot = df.format(Double
							.parseDouble(activity.fundsAmount)
							+ Double.parseDouble(FundsToBankConfirmActivity.formatAmount(activity.serviceFee)));
					activity.transferAmountView
							.setText(Html.fromHtml("<font color=#ea5604>"
									+ activity.ignoredSlot + "</font> CNY"));
				} else if ("HKD".equals(activity.userInfo.getCurrency())) {
					activity.serviceCostView.setText(""
							+ FundsToBankConfirmActivity.formatAmount(activity.serviceFee)
							+ " HKD");
					activity.ignoredSlot = df.format(Double
							.parseDouble(activity.fundsAmount)
							+ Double.parseDouble(FundsToBankConfirmActivity.formatAmount(activity.serviceFee)));
					activity.transferAmountView
							.setText(Html.fromHtml("<font color=#ea5604>"
									+ activity.ignoredSlot + "</font> HKD"));
				} else if ("USD".equals(activity.userInfo.getCurrency())) {
					activity.serviceCostView.setText(""
							+ FundsToBankConfirmActivity.formatAmount(activity.serviceFee)
							+ " USD");
					activity.ignoredSlot = df.format(Double
							.parseDouble(activity.fundsAmount)
							+ Double.parseDouble(FundsToBankConfirmActivity.formatAmount(activity.serviceFee)));
					activity.transferAmountView
							.setText(Html.fromHtml("<font color=#ea5604>"
									+ activity.ignoredSlot + "</font> USD"));
				}

			} else {
				final String failedResult = "查询服务费失败！" + header.getRespMsg();
				DeviceUtil.logSilently();
				activity.showShortToast(header.getRespMsg());
				activity.self.finish();
			}
			break;
		}
	}
}
