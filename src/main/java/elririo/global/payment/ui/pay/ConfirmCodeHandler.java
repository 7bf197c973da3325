/*
 * Receives the card-fee query reply as a string, parses it into a header and a record, and, on
 * response code "0000", stores formatted limit values in AppConfig2's static fields. It then
 * compares the activity's sale price with the single-payment limit and with the remaining quota.
 * If either is exceeded it shows a limit dialog; otherwise it starts PayResultThread for the
 * activity. A null or empty reply, or any other code, ends the handler with no visible action.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.model.PaymentStatusPair;
import elririo.global.payment.model.PaymentStatusRecord;
import elririo.global.payment.parse.AvailableBalanceParser;

final class ConfirmCodeHandler extends Handler {

	final ConfirmCodeClickListener2 listener;

	ConfirmCodeHandler(ConfirmCodeClickListener2 listener) {
		this.listener = listener;
	}

	@Override
	public final void handleMessage(Message msg) {
		// msg.obj is cast directly, so the sender must post a String or null.
		String response = (String) msg.obj;

		if (response != null && !response.equals("")) {
			PaymentStatusPair availableBalance = AvailableBalanceParser
					.parseAvailableBalance(response);

			String code = availableBalance.getHeader().getRespCode();
			if ("0000".equals(code)) {
				PaymentStatusRecord record = availableBalance.getRecord();
				if (record != null) {
					String usedbalance = record.getMonthSpent();
					String cardsinglebalance = record.getMonthUpperLimit();
					String singlepaylimit = record.getSingleLimit();
					String monthlimit = record.getCenterDayUpperLimit();
					String yearlimit = record.getDayTradeAll();

					// Both values must parse as numbers here: for example, monthSpent "120.5" and
					// monthUpperLimit "500" give 500 - 120.5 = 379.5, and that is passed to
					// formatAmount as "379.5".
					if (usedbalance != null) {

						// remaining quota = total - used
						double used = Double.parseDouble(usedbalance);
						double total = Double
								.parseDouble(cardsinglebalance);
						AppConfig2.remainingQuota = PhonePayConfirmCodeActivity
								.formatAmount(String.valueOf(total - used));

					}

					if (cardsinglebalance != null) {
						AppConfig2.totalAmount = PhonePayConfirmCodeActivity
								.formatAmount(cardsinglebalance);

					}

					if (singlepaylimit != null) {
						AppConfig2.singleLimit = PhonePayConfirmCodeActivity
								.formatAmount(singlepaylimit);
					}

					if (monthlimit != null) {
						AppConfig2.monthlyLimit = PhonePayConfirmCodeActivity
								.formatAmount(monthlimit);
					}

					if (yearlimit != null) {
						AppConfig2.yearlyLimit = PhonePayConfirmCodeActivity
								.formatAmount(yearlimit);
					}
				}

				// These checks read AppConfig2, so a missing record or field leaves that field's
				// earlier value in use. The single limit is tested first: with price 600,
				// singleLimit 500 and remainingQuota 700, the first dialog shows singleLimit with
				// "笔". The second dialog shows totalAmount with "月".
				if (Double.parseDouble(this.listener.activity.salePrice) > Double
						.parseDouble(AppConfig2.singleLimit)) {
					this.listener.activity.showRealNameDialog("超过消费额度",
							AppConfig2.singleLimit, "笔");
				} else if (Double
						.parseDouble(this.listener.activity.salePrice) > Double
						.parseDouble(AppConfig2.remainingQuota)) {
					this.listener.activity.showRealNameDialog("超过消费额度",
							AppConfig2.totalAmount, "月");
				} else {
					new PayResultThread(this.listener.activity).start();
				}
			}
		}
	}
}
