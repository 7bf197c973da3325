/*
 * Handles the quota query reply. A reply with code "0000" is parsed, and its record's amounts are
 * formatted into the static AppConfig2 fields. The sale price is then checked against those
 * fields: a price over either limit opens the real-name dialog, otherwise ConfirmCodeThread starts
 * the charge. A null or empty reply, or any other code, does nothing.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.PaymentStatusPair;
import elririo.global.payment.model.PaymentStatusRecord;
import elririo.global.payment.parse.AvailableBalanceParser;

final class ConfirmCodeResultHandler extends Handler {

	final ConfirmCodeClickListener clickListener;

	ConfirmCodeResultHandler(ConfirmCodeClickListener listener) {
		this.clickListener = listener;
	}

	@Override
	public final void handleMessage(Message msg) {
		String responseXml = (String) msg.obj;
		if (responseXml != null && !responseXml.equals("")) {
			PaymentStatusPair queryData = AvailableBalanceParser
					.parseAvailableBalance(responseXml);
			if ("0000".equals(queryData.getHeader().getRespCode())) {
				PaymentStatusRecord record = queryData.getRecord();
				if (record != null) {
					// Each amount is written to AppConfig2 only when the record carries it, so a
					// missing value leaves the previously stored figure in place.
					String availQuota = null;
					String availMonthQuota = null;
					String monthQuota = null;
					String totalQuota = null;
					// 当月消费
					monthQuota = record.getMonthSpent();
					// 累计消费额度
					totalQuota = record.getMonthUpperLimit();
					// 当月可用
					availMonthQuota = record.getSingleLimit();
					// 当日可用
					availQuota = record.getCenterDayUpperLimit();
					// 最大登陆额度
					String maxQuota = record.getCenterOnceUpperLimit();
					// consumedAmount is computed as total minus this month, for example 500 − 120
					// = 380, only when both are present.
					if (!TextUtils.isEmpty(monthQuota) && !TextUtils.isEmpty(totalQuota)) {
						AppConfig2.consumedAmount = GamePayConfirmCodeActivity
								.formatAmount(String.valueOf(Double
										.parseDouble(totalQuota)
										- Double.parseDouble(monthQuota)));
					}
					if (totalQuota != null) {
						// 累计消费额度
						AppConfig2.totalConsumption = GamePayConfirmCodeActivity
								.formatAmount(totalQuota);
					}
					if (availMonthQuota != null) {
						// 当月可用额度
						AppConfig2.monthAvailable = GamePayConfirmCodeActivity
								.formatAmount(availMonthQuota);
					}
					if (availQuota != null) {
						// 当日可用额度
						AppConfig2.dayAvailable = GamePayConfirmCodeActivity
								.formatAmount(availQuota);
					}
					if (maxQuota != null) {
						// 最大登陆额度
						AppConfig2.maxLoginQuota = GamePayConfirmCodeActivity
								.formatAmount(maxQuota);
					}
				}
				// 判断限额是否大于账户可用额度
				if (Double.parseDouble(clickListener.confirmCodeActivity.salePrice) > Double
						.parseDouble(AppConfig2.monthAvailable)) {
					// A price above monthAvailable opens this dialog, e.g. price 50 with
					// monthAvailable 30 shows 30 with "笔". These checks read AppConfig2 even when
					// the record was null, so they then use figures stored earlier.
					clickListener.confirmCodeActivity.showRealNameDialog(
							"超过消费额度", AppConfig2.monthAvailable, "笔");
				} else if (Double
						.parseDouble(clickListener.confirmCodeActivity.salePrice) > Double
						.parseDouble(AppConfig2.consumedAmount)) {
					// Reached when the price fits monthAvailable but exceeds consumedAmount (total
					// minus this month), and the dialog shows totalConsumption with "月". With
					// monthAvailable 100 and consumedAmount 380, a price of 50 passes both checks
					// and the charge thread starts.
					clickListener.confirmCodeActivity.showRealNameDialog(
							"超过消费额度", AppConfig2.totalConsumption, "月");
				} else {
					// 开启充值线程，调用充值接口
					Thread thread = new ConfirmCodeThread(clickListener.confirmCodeActivity);
					thread.start();
				}
			}
		}
	}
}
