/*
 * Shows the service fee and then the withdrawal result for the bank-withdraw confirm screen,
 * running on the UI thread. Message 5 arrives after QueryServiceFeeThread stores the fee reply in
 * activity.response. It parses that reply, keeps the fee in activity.serviceFee and fills the cost
 * and total labels. Message 4 parses the withdrawal reply from the same activity.response field
 * and opens the success or failure screen. On that path it reads the serviceFee and amount that
 * the fee step and the activity left behind.
 */
package elririo.global.payment.ui.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.PaymentSimplePair;
import elririo.global.payment.model.PaymentSimpleRecord;
import elririo.global.payment.model.QueryResponse;
import elririo.global.payment.model.ResponseHeader;
import elririo.global.payment.parse.AccountListParser;
import elririo.global.payment.parse.ServiceFeeParser;
import elririo.global.payment.util.DeviceUtil;

final class AccountBankConfirmHandler extends Handler
{
	/**
	 * The activity is both the source of every input (response, amount, userInfo) and the target
	 * of every update, so a worker thread must set response before posting a message.
	 */
	final AccountBankConfirmctivity activity;

	AccountBankConfirmHandler(AccountBankConfirmctivity activity)
	{
		this.activity = activity;
	}

	public final void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			// An empty response string is treated as a network failure; any other string goes to
			// ServiceFeeParser.
			case 5:
				activity.hideLoading();
				if (!"".equals(activity.response))
				{
					PaymentSimplePair queryFeeResponse = ServiceFeeParser.parse(activity.response);
					String resultCode = queryFeeResponse.getHeader().getRespCode();
					if ("0000".equals(resultCode))
					{
						DeviceUtil.logSilently();
						PaymentSimpleRecord psr = queryFeeResponse.getRecord();
						// Case 4 later reads this stored fee for the ServiceCost extra.
						activity.serviceFee = psr.getKey();

						// Only CNY, HKD and USD update the two labels; any other currency leaves
						// them unchanged. The total is a double sum printed by String.valueOf: if
						// formatAmount gives "2.00" and amount is "100", moneyView shows "102.0
						// CNY". Both strings must parse as numbers, or parseDouble throws
						// NumberFormatException.
						if ("CNY".equals(activity.userInfo.getCurrency()))
						{
							activity.costView.setText(String.valueOf(AccountBankConfirmctivity.formatAmount(activity.serviceFee)) + " CNY");
							activity.moneyView.setText(String.valueOf(String.valueOf(Double.parseDouble(AccountBankConfirmctivity.formatAmount(activity.serviceFee)) + Double.parseDouble(activity.amount))) + " CNY");
						}
						else if ("HKD".equals(activity.userInfo.getCurrency()))
						{
							activity.costView.setText(String.valueOf(AccountBankConfirmctivity.formatAmount(activity.serviceFee)) + " HKD");
							activity.moneyView.setText(String.valueOf(String.valueOf(Double.parseDouble(AccountBankConfirmctivity.formatAmount(activity.serviceFee)) + Double.parseDouble(activity.amount))) + " HKD");
						}
						else if ("USD".equals(activity.userInfo.getCurrency()))
						{
							activity.costView.setText(String.valueOf(AccountBankConfirmctivity.formatAmount(activity.serviceFee)) + " USD");
							activity.moneyView.setText(String.valueOf(String.valueOf(Double.parseDouble(AccountBankConfirmctivity.formatAmount(activity.serviceFee)) + Double.parseDouble(activity.amount))) + " USD");
						}
					}
					else
					{
						ResponseHeader header = queryFeeResponse.getHeader();
						String response = "查询服务费失败！" + header.getRespMsg();
						DeviceUtil.logSilently();
						activity.showShortToast(header.getRespMsg());
						// A non-"0000" fee reply closes the confirm screen after the toast, so no
						// withdrawal can start without a fee.
						activity.self.finish();
					}
				}
				else
				{
					DeviceUtil.logSilently();
					activity.showShortToast(activity.getResources().getString(R.string.net_abnormal));
					// With no reply at all the screen also closes, after showing the network-error
					// string resource.
					activity.self.finish();
				}
				break;
			case 4:
				// Message 4 carries the withdrawal reply; every outcome starts a new screen with a
				// left-slide animation, and unlike case 5 this activity is not finished.
				final QueryResponse queryResponse;
				final String resultCode;
				activity.hideLoading();
				if (!"".equals(activity.response))
				{
					queryResponse = AccountListParser.parse(activity.response);
					resultCode = queryResponse.getHeader().getRespCode();
					if ("0000".equals(resultCode))
					{
						DeviceUtil.logSilently();
						final Intent intent = new Intent();
						intent.setClass(activity.self, TransferSuccessActivity.class);
						final Bundle bundle = new Bundle();
						// Both card numbers pass through maskCardNo before they are put in the
						// extras.
						bundle.putString("Account", AccountBankConfirmctivity.maskCardNo(activity.bankAccNo));
						bundle.putString("PayAccount", AccountBankConfirmctivity.maskCardNo(activity.userInfo.getCardNo()));
						bundle.putString("UserName", activity.bankAccName);
						bundle.putString("BalanceAmount", AppConfig2.balance);
						bundle.putString("FundsAmount", activity.amount); // the success screen's amount row reads FundsAmount
						bundle.putString("Title", "账户取款");
						// ServiceCost falls back to "0" when serviceFee is null or empty, for
						// example when no fee was ever stored.
						if (activity.serviceFee != null && !"".equals(activity.serviceFee))
							bundle.putString("ServiceCost", AccountBankConfirmctivity.formatAmount(activity.serviceFee));
						else
							bundle.putString("ServiceCost", "0");
						intent.putExtras(bundle);
						activity.startActivity(intent);
						DeviceUtil.logSilently();
						activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
					else if ("2300".equals(resultCode))
					{
						// Code 2300 goes to TransferFailActivity like other failures but with its
						// own title; in both branches the server's message becomes FailReason.
						DeviceUtil.logSilently();
						final Intent intent = new Intent();
						intent.setClass(activity.self, TransferFailActivity.class);
						final Bundle bundle = new Bundle();
						bundle.putString("Title", "取款成功！");
						bundle.putString("Content", "取款结果");
						bundle.putString("FailReason", queryResponse.getHeader().getRespMsg());
						intent.putExtras(bundle);
						activity.startActivity(intent);
						DeviceUtil.logSilently();
						activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
					else
					{
						DeviceUtil.logSilently();
						final Intent intent = new Intent();
						intent.setClass(activity.self, TransferFailActivity.class);
						final Bundle bundle = new Bundle();
						bundle.putString("Title", "取款失败！");
						bundle.putString("Content", "取款结果");
						bundle.putString("FailReason", queryResponse.getHeader().getRespMsg());
						intent.putExtras(bundle);
						activity.startActivity(intent);
						DeviceUtil.logSilently();
						activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				}
				else
				{
					// An empty reply has no header to read, so a fixed FailReason text is sent
					// instead.
					DeviceUtil.logSilently();
					final Intent intent = new Intent();
					intent.setClass(activity.self, TransferFailActivity.class);
					final Bundle bundle = new Bundle();
					bundle.putString("Title", "取款失败！");
					bundle.putString("Content", "取款结果");
					bundle.putString("FailReason", "账户取款出现异常");
					intent.putExtras(bundle);
					activity.startActivity(intent);
					DeviceUtil.logSilently();
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				break;
		}
	}
}
