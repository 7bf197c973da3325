package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.R;
import elririo.global.payment.model.PaymentStatusPair;
import elririo.global.payment.model.PaymentStatusRecord;
import elririo.global.payment.parse.AvailableBalanceParser;

/**
 * Same limit refresh as QueryCodeHandler; if the price is within the limits it starts the QR task.
 */
final class PhonePayBusinessHandler extends Handler{
	final PhonePayVerifyActivity activity;

	PhonePayBusinessHandler(PhonePayVerifyActivity activity) {
		this.activity = activity;
	}

	/**
	 * msg.obj must be a String or the cast throws.
	 */
	@Override
	public void handleMessage(Message msg) {
		activity.hideLoading();
		String result = (String) msg.obj;
		// Empty or null replies are ignored quietly; the loading indicator is already hidden.
		if (result != null && !result.equals("")) {
			PaymentStatusPair statusPair = AvailableBalanceParser
					.parseAvailableBalance(result);
			// Any other response code shows the generic network text instead of the server's
			// message.
			if ("0000".equals(statusPair.getHeader().getRespCode())) {
				PaymentStatusRecord statusRecord = statusPair.getRecord();
				// Without a record, the AppConfig2 limits from an earlier reply are reused by the
				// checks below.
				if (null != statusRecord) {
					// The checks use realNameLimit, taken from the single limit, and
					// remainMonthLimit. dayTradeLimit and dayTradeAllLimit are only stored.
					String moneyTrade = statusRecord.getMonthSpent();// 已刷消费额度
					String monthMoneyTrade = statusRecord.getMonthUpperLimit();// 月刷总额度
					String realName = statusRecord.getSingleLimit();// 未实名累计消费额度
					String dayTrade = statusRecord.getCenterDayUpperLimit();// 日累计交易总额度
					String dayTradeAll = statusRecord.getDayTradeAll();// 日刷总额度
					
					// Only moneyTrade is null-checked, yet monthMoneyTrade is parsed too; a null
					// monthly total throws here.
					if (null != moneyTrade)
						elririo.global.payment.config.AppConfig2.remainMonthLimit = PhonePayVerifyActivity.formatAmount(String.valueOf(Double.parseDouble(monthMoneyTrade) - Double.parseDouble(moneyTrade)));// 剩余月刷额度
					// The month dialog shows monthTradeLimit. With a total of 3000 and 2500 spent,
					// remainMonthLimit is 500, so a price of 800 shows 3000.
					if (null != monthMoneyTrade)
						elririo.global.payment.config.AppConfig2.monthTradeLimit = PhonePayVerifyActivity.formatAmount(monthMoneyTrade);
					if (null != realName)
						elririo.global.payment.config.AppConfig2.realNameLimit = PhonePayVerifyActivity.formatAmount(realName);
					if (null != dayTrade)
						elririo.global.payment.config.AppConfig2.dayTradeLimit = PhonePayVerifyActivity.formatAmount(dayTrade);
					if (null != dayTradeAll)
						elririo.global.payment.config.AppConfig2.dayTradeAllLimit = PhonePayVerifyActivity.formatAmount(dayTradeAll);
				}
				// The per-transaction limit is checked first, then the remaining monthly amount.
				// The dialogs use the "天" and "月" units.
				if (Double.parseDouble(activity.salePrice) > Double.parseDouble(elririo.global.payment.config.AppConfig2.realNameLimit))
					activity.showRealNameDialog("超过易刷额度", elririo.global.payment.config.AppConfig2.realNameLimit, "天");
				else if (Double.parseDouble(activity.salePrice) > Double.parseDouble(elririo.global.payment.config.AppConfig2.remainMonthLimit))
					activity.showRealNameDialog("超过易刷额度", elririo.global.payment.config.AppConfig2.monthTradeLimit, "月");
				else
					PhonePayVerifyActivity.startPosPay(activity);
			} else
				activity.showShortToast(activity.getResources()
						.getString(R.string.net_abnormal));
		}
	}
}
