/*
 * Reacts on the main thread to transfer-flow messages for the code-confirmation screen. Each case
 * first hides loading and treats an empty responseBody as a network error. Code 4 parses the
 * submission reply and branches on its response code. Codes 3 and 5 move on to a result screen,
 * passing masked account numbers or the stored recipient name.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentLinkPair;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.parse.TransactionParser;
import elririo.global.payment.util.DeviceUtil;

final class TransferResultHandler2 extends Handler {
	final FundsToBankConfirmCodeActivity activity;

	TransferResultHandler2(final FundsToBankConfirmCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			// query transfer status
			activity.hideLoading();
			// Only whether the body is empty is checked here; its contents are not parsed.
			if (!activity.responseBody.equals("")) {
				Intent intent = new Intent();
				intent.setClass(activity.self,
						TransferSuccessActivity.class);
				Bundle bundle = new Bundle();
				// Both account numbers are masked with maskCardNo before reaching the result
				// screen.
				bundle.putString("Account", FundsToBankConfirmCodeActivity.maskCardNo(activity.bankAccNo));
				bundle.putString("PayAccount", FundsToBankConfirmCodeActivity.maskCardNo(activity.userInfo.getCardNo()));
				bundle.putString("BankName", activity.bankName);
				bundle.putString("UserName", activity.userInfo.getUserName());
				bundle.putString("FundsAmount", activity.fundsAmount);
				bundle.putString("PhoneNum", activity.phoneNum);
				bundle.putString("Remark", activity.remark);
				bundle.putString("ServiceCost", activity.serviceCost);
				intent.putExtras(bundle);
				DeviceUtil.logSilently();
				activity.startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			} else {
				activity.showShortToast(activity.getResources()
						.getString(R.string.net_abnormal));
			}

			break;
		case 4: {
			// submit transfer
			activity.hideLoading();
			if ("".equals(activity.responseBody)) {
				activity.showShortToast(activity.getResources()
						.getString(R.string.net_abnormal));
				return;
			}

			final PaymentLinkPair response = TransactionParser
					.parseTransaction(activity.responseBody);
			final ResponseHeader header = response.getHeader();
			// Code 0000 starts the account-info step instead of opening a result screen.
			if ("0000".equals(header.getRespCode())) {
				activity.startAccountInfo();
				DeviceUtil.logSilently();
				return;
			}
			// On 2300 the header message is kept as recipientName and the transfer is submitted
			// again. Case 5 later passes that name on.
			if ("2300".equals(header.getRespCode())) {
				activity.recipientName = response.getHeader().getRespMsg();
				FundsToBankConfirmCodeActivity.submitTransfer(activity);
				return;
			}
			// Code 2101 only shows a tip about the payment password and keeps the user on this
			// screen.
			if ("2101".equals(header.getRespCode())) {
				FundsToBankConfirmCodeActivity.showTip(activity.self, "请输入正确的支付密码");
				return;
			}

			// 支付失败, 跳转到失败页面
			DeviceUtil.logSilently();
			// Any other code opens the fail screen with the server message. This activity is not
			// finished here, unlike in cases 3 and 5.
			final Intent intent = new Intent();
			intent.setClass(activity.self,
					TransferFailActivity.class);

			DeviceUtil.logSilently();
			final Bundle bundle = new Bundle();
			bundle.putString("FailReason", response.getHeader().getRespMsg());
			final String title = "转账失败！";
			bundle.putString("Title", title);
			intent.putExtras(bundle);

			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);

			break;
		}

		case 5:
			// query transfer status
			activity.hideLoading();
			if (!activity.responseBody.equals("")) {
				Intent intent = new Intent();
				intent.setClass(activity.self,
						TransferFailActivity.class);
				DeviceUtil.logSilently();
				Bundle bundle = new Bundle();
				// recipientName stays null unless a 2300 reply set it, so an empty string is
				// passed in that case.
				bundle.putString(
						"FailReason",
						null == activity.recipientName ? ""
								: activity.recipientName);
				bundle.putString("Title", "转账成功！");
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				activity.finish();
			} else {
				activity.showShortToast(activity.getResources()
						.getString(R.string.net_abnormal));
			}

			break;
		}
	}
}
