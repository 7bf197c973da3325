/*
 * Network callback for the fee quote on the cross-border transfer screen. On code 0000 it stores
 * the fee string in pendingText and shows it in freeNameView with two decimals, a space and the
 * currency; e.g. fee "3" shows as "3.00" followed by the currency. Other codes show the server
 * message, and an empty reply shows the network-error text.
 */
package elririo.global.payment.ui.user;

import app.network.listener.ResponseListener;
import elririo.global.payment.R;
import elririo.global.payment.model.PaymentVoucherRecord;
import elririo.global.payment.parse.TransRateQueryParser;

import java.text.DecimalFormat;

final class TransferForeignBalanceCallback extends ResponseListener {

	final TransferForeignActivity activity;

	TransferForeignBalanceCallback(TransferForeignActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String s) {
		super.onResponse(s);
		if( !"".equals(s) ) {
			PaymentVoucherRecord tradeRecord = TransRateQueryParser.parse(s);
			if( "0000".equals(tradeRecord.getCode()) ) {
				this.activity.pendingText = tradeRecord.getFee();
				final DecimalFormat format = new DecimalFormat("0.00");
				s = format.format(Double.parseDouble(this.activity.pendingText));
				this.activity.freeNameView.setText((new StringBuilder(String.valueOf(s)))
								.append(" ").append(this.activity.userInfo.getCurrency()).toString());
			} else {
				this.activity.showShortToast(tradeRecord.getMessage());
			}
		} else {
			this.activity.showShortToast(this.activity.getResources().getString(R.string.net_abnormal));
		}
	}
}
