/*
 * Handles a cross-border service signup reply, read as a String from message.obj. On code 0000 it
 * shows a success toast and opens the same confirm page that OpenForeignConfirmHandler opens for
 * status "1"; otherwise it shows the server message or the network-error text.
 */
package elririo.global.payment.ui.user;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentNoticeRecord;
import elririo.global.payment.parse.TransExchangeSignupParser;

final class OpenForeignServiceHandler extends Handler {

	final TransferForeignActivity activity;

	OpenForeignServiceHandler(TransferForeignActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		this.activity.hideLoading();
		final String result = (String) message.obj;
		if ( ! result.equals("")) {
			PaymentNoticeRecord entity = TransExchangeSignupParser.parse(result);
			if ("0000".equals(entity.getCode())) {
				this.activity.showShortToast("开通跨境业务成功!");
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
