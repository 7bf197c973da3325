/*
 * Handles the what 2 message sent after AddForeignAccountThread submits a new bank account. It
 * parses bindResult; on code 0000 it opens TransferForeignListActivity and finishes the add
 * screen, otherwise it shows the server message, and an empty bindResult shows the network-error
 * text.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.ErrorEnvelope;
import elririo.global.payment.parse.BindBankAccParser;
import elririo.global.payment.util.DeviceUtil;

final class AddForeignAccountHandler extends Handler {

	final TransferForeignAddActivity activity;

	AddForeignAccountHandler(TransferForeignAddActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
			default:
				break;
			case 2: // '\002'
				this.activity.hideLoading();
				if ( ! "".equals(this.activity.bindResult)) {
					ErrorEnvelope entity = BindBankAccParser.parse(this.activity.bindResult);
					if ("0000".equals(entity.getHeader().getRespCode())) {
						Intent intent = new Intent();
						intent.setClass(this.activity.self,
										TransferForeignListActivity.class);
						this.activity.startActivity(intent);
						// Finishing the add screen removes it from the back stack, so leaving the
						// list does not return to the filled form.
						this.activity.self.finish();
						this.activity.overridePendingTransition(
										R.anim.push_left_in,
										R.anim.push_left_out);
					} else {
						String s = entity.getHeader().getRespMsg();
						DeviceUtil.logSilently();
						this.activity.showShortToast(entity.getHeader().getRespMsg());
					}
				} else {
					String s1 = this.activity.getResources().getString(R.string.net_abnormal);
					DeviceUtil.logSilently();
					this.activity.showShortToast(this.activity.getResources().getString(
									R.string.net_abnormal));
				}
				break;
		}
	}
}
