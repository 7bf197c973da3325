/*
 * Handles the reply to the "8015" query started by QueryCodeListener on PhonePayVerifyActivity. It
 * hides loading and parses the reply. On header code "0000" it updates AppConfig2's limit fields
 * from the record, then checks salePrice against realNameLimit and then remainMonthLimit.
 * Exceeding either opens the real-name dialog; otherwise it starts MyBarZxingActivity with the
 * payment data. Any other code shows the network-error toast. The flow matches
 * ConfirmResponseHandler except for this final step and the toast.
 */
package elririo.global.payment.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentStatusPair;
import elririo.global.payment.model.PaymentStatusRecord;
import elririo.global.payment.parse.AvailableBalanceParser;
import elririo.global.payment.ui.desktop.MyBarZxingActivity;

final class QueryCodeHandler extends Handler
{
	final QueryCodeListener listener;

	QueryCodeHandler(QueryCodeListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Hidden before any check, so the indicator clears even when the reply is empty.
		listener.activity.hideLoading();
		String result = (String) msg.obj;
		if (!TextUtils.isEmpty(result))
		{
			// getHeader is used without a null check, so the parser must return a header for any
			// non-empty reply.
			PaymentStatusPair statusPair = AvailableBalanceParser.parseAvailableBalance(result);
			if ("0000".equals(statusPair.getHeader().getRespCode()))
			{
				PaymentStatusRecord statusRecord = statusPair.getRecord();
				if (null != statusRecord)
				{
					String moneyTrade = statusRecord.getMonthSpent();// 已刷消费额度
					String monthMoneyTrade = statusRecord.getMonthUpperLimit();// 月刷总额度
					String realName = statusRecord.getSingleLimit();// 未实名累计消费额度
					String dayTrade = statusRecord.getCenterDayUpperLimit();// 日累计交易总额度
					String dayTradeAll = statusRecord.getDayTradeAll();// 日刷总额度
					
					// The guard checks that both moneyTrade and monthMoneyTrade are present, since
					// parseDouble needs both. Example: 5000 - 1200 leaves 3800 for the rest of the month.
					if (!TextUtils.isEmpty(moneyTrade) && !TextUtils.isEmpty(monthMoneyTrade))
						elririo.global.payment.config.AppConfig2.remainMonthLimit = PhonePayVerifyActivity.formatAmount(String.valueOf(Double.parseDouble(monthMoneyTrade) - Double.parseDouble(moneyTrade)));// 剩余月刷额度
					// A null field keeps the value an earlier query stored in AppConfig2, and the
					// checks below then use that older limit.
					if (null != monthMoneyTrade)
						elririo.global.payment.config.AppConfig2.monthTradeLimit = PhonePayVerifyActivity.formatAmount(monthMoneyTrade);
					if (null != realName)
						elririo.global.payment.config.AppConfig2.realNameLimit = PhonePayVerifyActivity.formatAmount(realName);
					if (null != dayTrade)
						elririo.global.payment.config.AppConfig2.dayTradeLimit = PhonePayVerifyActivity.formatAmount(dayTrade);
					if (null != dayTradeAll)
						elririo.global.payment.config.AppConfig2.dayTradeAllLimit = PhonePayVerifyActivity.formatAmount(dayTradeAll);
				}
				// The realNameLimit check comes first, so a price over both limits shows the "笔"
				// dialog. For example, salePrice 300 with realNameLimit 200 and remainMonthLimit
				// 100 shows "笔" with 200.
				if (Double.parseDouble(listener.activity.salePrice) > Double.parseDouble(elririo.global.payment.config.AppConfig2.realNameLimit))
					listener.activity.showRealNameDialog("超过拍付额度", elririo.global.payment.config.AppConfig2.realNameLimit, "笔");
				else if (Double.parseDouble(listener.activity.salePrice) > Double.parseDouble(elririo.global.payment.config.AppConfig2.remainMonthLimit))
					listener.activity.showRealNameDialog("超过拍付额度", elririo.global.payment.config.AppConfig2.monthTradeLimit, "月");
				else
				{
					// The intent is kept on the activity's field rather than in a local variable.
					listener.activity.intent = new Intent();
					listener.activity.intent.setClass(PhonePayVerifyActivity.currentActivity, MyBarZxingActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("Amount", listener.activity.salePrice);
					// VcnType is stored as an int, unlike the string extras, so the receiver has
					// to read it with getInt.
					bundle.putInt("VcnType", 2);
					bundle.putString("PhoneNum", listener.activity.phoneNum);
					bundle.putString("PayAmount", listener.activity.payAmount);
					bundle.putString("SmsContent", listener.activity.smsContent);
					listener.activity.intent.putExtras(bundle);
					listener.activity.startActivity(listener.activity.intent);
					listener.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
			}
			else
				listener.activity.showShortToast(listener.activity.getResources().getString(R.string.net_abnormal));
		}
	}
}
