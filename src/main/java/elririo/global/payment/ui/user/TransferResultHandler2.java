/*
 * Handler for a transfer limit query reply. It hides the loading view for every message and acts
 * only on message 1. For message 1 it clears the stored transfer account, re-enables submit and
 * parses the reply. On code "0000" with a limit record, it checks the amount against the single
 * and monthly limits, then opens TransferConfirmActivity with the transfer details. Any other code
 * shows the server's message.
 */
package elririo.global.payment.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentStatusPair;
import elririo.global.payment.model.PaymentStatusRecord;
import elririo.global.payment.parse.AvailableBalanceParser;
import elririo.global.payment.ui.transfer.TransferConfirmActivity;
import elririo.global.payment.util.DeviceUtil;

final class TransferResultHandler2 extends Handler {
	final TransferGlobalActivity activity;

	TransferResultHandler2(TransferGlobalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.hideLoading();
		switch (msg.what) {
			case 1:
				PaymentStatusPair parsedResult = null;
				String respString = (String) msg.obj;
				// The transfer account set by TransferSubmitClickListener is cleared as soon as
				// the reply arrives, whatever its outcome.
				if (this.activity.userInfo != null)
					this.activity.userInfo.setTransferAccount(null);
				this.activity.submitButton.setEnabled(true);
				// A null or empty reply shows the net_abnormal string and stops before any
				// parsing.
				if (TextUtils.isEmpty(respString)) {
					this.activity.showShortToast(this.activity.getResources()
							.getString(R.string.net_abnormal));
					return;
				}
				parsedResult = AvailableBalanceParser
						.parseAvailableBalance(respString);
				if ("0000".equals(parsedResult.getHeader().getRespCode())) {
					PaymentStatusRecord limitRecord = parsedResult.getRecord();
					String monthRemaining = null;
					// With no limit record, code "0000" ends here without a message and without
					// opening the confirm screen.
					if (limitRecord != null) {
						String monthSpent = limitRecord.getMonthSpent();
						String monthLimit = limitRecord.getMonthUpperLimit();
						String singleLimit = limitRecord.getSingleLimit();
						// amount still available this month
						if ((monthSpent != null) && (monthLimit != null))
							monthRemaining = activity.formatAmount(String
									.valueOf(Double.parseDouble(monthLimit)
											- Double.parseDouble(monthSpent)));
						// The single-transfer limit is checked first; exceeding it shows that
						// limit with the unit "笔" and stops.
						if ((singleLimit != null)
								&& (Double.parseDouble(activity.transferAmount) > Double
										.parseDouble(activity
												.formatAmount(singleLimit)))) {
							activity.showLimitExceeded("超过转账额度",
									activity.formatAmount(singleLimit), "笔");
							break;
						}
						// Example: monthLimit "5000" and monthSpent "4800.5" leave 199.5 after
						// formatAmount, so an amount of "250.00" fails here and the monthly limit
						// is shown with the unit "月".
						if ((monthRemaining != null)
								&& (Double.parseDouble(activity.transferAmount) > Double
										.parseDouble(monthRemaining))) {
							activity.showLimitExceeded("超过转账额度",
									activity.formatAmount(monthLimit), "月");
							break;
						}
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						intent.setClass(activity.instance,
								TransferConfirmActivity.class);
						bundle.putString("Account", activity.payeeCardNo);
						// busy picks which of the two bank name labels is passed on.
						if (activity.busy)
							bundle.putString("BankName", "示例支付");
						else
							bundle.putString("BankName", "全球付");
						bundle.putString("BankAccount", activity.accountNo);
						bundle.putString("busiCode", activity.busiCode);
						bundle.putString("FundsAmount", activity.transferAmount);
						bundle.putString("UserName", activity.accountName);
						bundle.putString("Remark", activity.remarkText);
						bundle.putString("PhoneNum", activity.phoneNumber);
						intent.putExtras(bundle);
						DeviceUtil.logSilently();
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}
					break;
				}
				// Reached only when the response code is not "0000".
				activity.showShortToast(parsedResult.getHeader().getRespMsg());
				break;
		}
	}
}
