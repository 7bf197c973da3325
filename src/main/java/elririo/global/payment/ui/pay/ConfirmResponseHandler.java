/*
 * Handles the reply to the confirm-time limit query. On header code "0000" it refreshes
 * AppConfig2's limit fields from the record, then checks salePrice against realNameLimit and then
 * remainMonthLimit. Exceeding either opens the real-name dialog; otherwise ConfirmThread is
 * started. A null or empty reply, or any other code, ends with no action.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.model.PaymentStatusPair;
import elririo.global.payment.model.PaymentStatusRecord;
import elririo.global.payment.parse.AvailableBalanceParser;

final class ConfirmResponseHandler extends Handler
{
	final ConfirmClickListener listener;

	ConfirmResponseHandler(ConfirmClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg)
	{
		String result = (String) msg.obj;
		// A null and an empty reply are treated the same: nothing further happens.
		if (null != result && !"".equals(result))
		{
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

					// The remaining monthly limit is the monthly cap minus the amount spent, e.g.
					// 3000 - 800 = 2200, passed through formatAmount. A field missing from the
					// record leaves the earlier AppConfig2 value untouched.
					if (null != moneyTrade)
						elririo.global.payment.config.AppConfig2.remainMonthLimit = QQPayConfirmCodeActivity.formatAmount(String.valueOf(Double.parseDouble(monthMoneyTrade) - Double.parseDouble(moneyTrade)));// 剩余月刷额度
					if (null != monthMoneyTrade)
						elririo.global.payment.config.AppConfig2.monthTradeLimit = QQPayConfirmCodeActivity.formatAmount(monthMoneyTrade);
					if (null != realName)
						elririo.global.payment.config.AppConfig2.realNameLimit = QQPayConfirmCodeActivity.formatAmount(realName);
					if (null != dayTrade)
						elririo.global.payment.config.AppConfig2.dayTradeLimit = QQPayConfirmCodeActivity.formatAmount(dayTrade);
					if (null != dayTradeAll)
						elririo.global.payment.config.AppConfig2.dayTradeAllLimit = QQPayConfirmCodeActivity.formatAmount(dayTradeAll);
				}
				// These checks run even when the record is null, so they compare against whatever
				// limits an earlier query stored. For example, salePrice 200 with realNameLimit
				// 100 shows the "笔" dialog. With realNameLimit 500 and remainMonthLimit 150, it
				// shows the "月" dialog with the monthly cap.
				if (Double.parseDouble(listener.activity.salePrice) > Double.parseDouble(elririo.global.payment.config.AppConfig2.realNameLimit))
					listener.activity.showRealNameDialog("超过消费额度", elririo.global.payment.config.AppConfig2.realNameLimit, "笔");
				else if (Double.parseDouble(listener.activity.salePrice) > Double.parseDouble(elririo.global.payment.config.AppConfig2.remainMonthLimit))
					listener.activity.showRealNameDialog("超过消费额度", elririo.global.payment.config.AppConfig2.monthTradeLimit, "月");
				else
					new ConfirmThread(listener.activity).start();
			}
		}
	}
}
