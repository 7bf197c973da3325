/*
 * Shows the service fee and the total to pay once ConfirmBalanceThread has fetched the fee quote.
 * On code 0000 it stores the fee in pendingValue, which ConfirmTransferListener later uses for its
 * balance check and as the ServiceFree extra, and fills totalView and freeView. Other codes show
 * the server message; an empty response shows the network-error text.
 */
package elririo.global.payment.ui.user;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentVoucherRecord;
import elririo.global.payment.parse.TransRateQueryParser;
import elririo.global.payment.util.DeviceUtil;

import java.text.DecimalFormat;

final class ConfirmBalanceHandler extends Handler {

	final TransferForeignConfirmActivity activity;

	ConfirmBalanceHandler(TransferForeignConfirmActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
			default:
				break;
			case 3: // '\003'
				if ( ! "".equals(this.activity.response)) {
					PaymentVoucherRecord tradeRecord = TransRateQueryParser
							.parse(this.activity.response);
					if ("0000".equals(tradeRecord.getCode())) {
						this.activity.pendingValue = tradeRecord.getFee();
						// Both strings are parsed as doubles, so a non-numeric value throws
						// NumberFormatException here; e.g. amount "100" and fee "1.5" give 101.5,
						// shown as "101.50" followed by the currency.
						final double value1 = Double.parseDouble(this.activity.amount)
								+ Double.parseDouble(this.activity.pendingValue);
						// The "0.00" pattern forces two decimals and a leading zero, so a fee of
						// 0.5 shows as "0.50".
						final DecimalFormat format = new DecimalFormat("0.00");
						final String total = format.format(value1);
						final String fee = format
								.format(Double.parseDouble(this.activity.pendingValue));
						this.activity.totalView
								.setText((new StringBuilder(String.valueOf(total)))
										.append(this.activity.userInfo.getCurrency()).toString());
						this.activity.freeView
								.setText((new StringBuilder(String.valueOf(fee)))
										.append(this.activity.userInfo.getCurrency()).toString());
					} else {
						this.activity.showShortToast(tradeRecord.getMessage());
					}
				} else {
					this.activity.showShortToast(this.activity.getResources().getString(
									R.string.net_abnormal));
					// 打印日志
					String s = this.activity.getResources().getString(
							R.string.net_abnormal);
					DeviceUtil.logSilently();
				}
				break;
		}
	}
}
