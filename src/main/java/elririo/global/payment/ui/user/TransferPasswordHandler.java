/*
 * Completes the cross-border transfer after TransferPasswordThread has sent the apply request. On
 * what 2 it parses applyResponse; on code 0000 it builds an intent for TransferSuccessActivity
 * carrying masked payee and payer card numbers, the user name, amount, secondaryKey, remark and
 * fee, and starts it. Other codes show the server message, and an empty response shows the
 * network-error text. The intent and extras live in activity fields, not in locals.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentReceiptRecord;
import elririo.global.payment.parse.TransExchangeApplyParser;
import elririo.global.payment.ui.transfer.TransferSuccessActivity;
import elririo.global.payment.util.DeviceUtil;

final class TransferPasswordHandler extends Handler {

	final TransferForeignPasswordActivity activity;

	TransferPasswordHandler(TransferForeignPasswordActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		switch (message.what) {
			default:
				break;
			case 2: // '\002'
				this.activity.hideLoading();
				if ( ! "".equals(this.activity.applyResponse)) {
					PaymentReceiptRecord receiptRecord = TransExchangeApplyParser
							.parse(this.activity.applyResponse);
					if ("0000".equals(receiptRecord.getCode())) {
						this.activity.intent = new Intent();
						this.activity.intent.setClass(this.activity.instance,
										TransferSuccessActivity.class);
						this.activity.extras = new Bundle();
						// maskCardNo is applied to both card numbers, so the success screen gets
						// masked forms of the target account and of the user's own card.
						this.activity.extras.putString("Account",
										TransferForeignPasswordActivity.maskCardNo(
														this.activity.account));
						this.activity.extras
								.putString(
										"PayAccount",
										TransferForeignPasswordActivity
												.maskCardNo(this.activity.userInfo.getCardNo()));
						this.activity.extras.putString("UserName",
										this.activity.userInfo.getUserName());
						this.activity.extras.putString("FundsAmount", this.activity.amount);
						this.activity.extras.putString("phoneNum", this.activity.secondaryKey);
						this.activity.extras.putString("Remark", this.activity.remark);
						// A null or empty serviceFree is sent as "0", so ServiceCost is present
						// either way.
						if (this.activity.serviceFree == null
										|| "".equals(this.activity.serviceFree))
							this.activity.extras.putString("ServiceCost", "0");
						else
							this.activity.extras.putString("ServiceCost",
											this.activity.serviceFree);
						this.activity.intent.putExtras(this.activity.extras);
						DeviceUtil.logSilently();
						// The password screen is not finished here, so it stays on the back stack
						// under the success screen.
						this.activity.startActivity(this.activity.intent);
						this.activity.overridePendingTransition(R.anim.push_left_in,
										R.anim.push_left_out);
					} else {
						this.activity.showShortToast(receiptRecord.getMessage());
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
