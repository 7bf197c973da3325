/*
 * Reacts to a status query result passed as a String in message.obj. Status "0" asks the user to
 * confirm opening the cross-border service, "1" goes straight to the confirm page, and any other
 * status shows the server message; an empty string shows the network-error text.
 */
package elririo.global.payment.ui.user;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentSettlementRecord;
import elririo.global.payment.parse.TransExchangeQueryParser;

final class OpenForeignConfirmHandler extends Handler {

	final TransferForeignActivity activity;

	OpenForeignConfirmHandler(TransferForeignActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		this.activity.hideLoading();
		final String result = (String) message.obj;
		// message.obj must be a non-null String; unlike the handlers that read an activity field,
		// this one takes the reply from the message itself.
		if ( ! result.equals("")) {
			PaymentSettlementRecord entity = TransExchangeQueryParser.parse(result);
			if (entity.getStatus().equals("0")) {
				TransferForeignActivity.showTwoButtonDialog(this.activity.self,
								"确定开通跨境业务",
								"确定",
								"取消",
								new OpenConfirmListener(this),
								new OpenCancelListener(this));
			} else if (entity.getStatus().equals("1")) {
				TransferForeignActivity.openConfirmPage(this.activity);
			} else {
				this.activity.showShortToast(entity.getMessage());
			}
		} else {
			this.activity.showShortToast(this.activity.getResources().getString(
							R.string.net_abnormal));
		}
	}
}
