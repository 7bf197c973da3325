package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.config.LimitConfig;
import elririo.global.payment.model.AvailableBalanceInfo;
import elririo.global.payment.model.BalanceRecord;
import elririo.global.payment.parse.AvailableBalanceParser;

/**
 * Receives the fee query reply, copies the limits into LimitConfig, and then decides whether the
 * payment may go ahead.
 */
final class ConfirmCodeHandler extends Handler {

	final ConfirmCodeClickListener2 listener;

	ConfirmCodeHandler(ConfirmCodeClickListener2 listener) {
		this.listener = listener;
	}

	@Override
	public final void handleMessage(Message msg) {
		String response = (String) msg.obj;

		// A null or empty reply does nothing, so no dialog or result follows.
		if (response != null && !response.equals("")) {
			AvailableBalanceInfo availableBalance = AvailableBalanceParser
					.parseAvailableBalance(response);

			String code = availableBalance.getHeader().getRespCode();
			if ("0000".equals(code)) {
				BalanceRecord record = availableBalance.getRecord();
				if (record != null) {
					String usedbalance = record.getUsedAmount();
					String cardsinglebalance = record.getTotalAmount();
					String singlepaylimit = record.getSingleLimit();
					String monthlimit = record.getMonthlyLimit();
					String yearlimit = record.getYearlyLimit();

					if (usedbalance != null) {

						// remaining quota = total - used
						double used = Double.parseDouble(usedbalance);
						double total = Double
								.parseDouble(cardsinglebalance);
						LimitConfig.remainingQuota = PhonePayConfirmCodeActivity
								.formatAmount(String.valueOf(total - used));

					}

					// Each limit is overwritten only when present, so older LimitConfig values
					// stay in place otherwise.
					if (cardsinglebalance != null) {
						LimitConfig.totalAmount = PhonePayConfirmCodeActivity
								.formatAmount(cardsinglebalance);

					}

					if (singlepaylimit != null) {
						LimitConfig.singleLimit = PhonePayConfirmCodeActivity
								.formatAmount(singlepaylimit);
					}

					if (monthlimit != null) {
						LimitConfig.monthlyLimit = PhonePayConfirmCodeActivity
								.formatAmount(monthlimit);
					}

					if (yearlimit != null) {
						LimitConfig.yearlyLimit = PhonePayConfirmCodeActivity
								.formatAmount(yearlimit);
					}
				}

				// The single limit is checked before the remaining quota. A price over both shows
				// the per-transaction ("笔") dialog.
				if (Double.parseDouble(this.listener.activity.salePrice) > Double
						.parseDouble(LimitConfig.singleLimit)) {
					this.listener.activity.showRealNameDialog("超过消费额度",
							LimitConfig.singleLimit, "笔");
				} else if (Double
						.parseDouble(this.listener.activity.salePrice) > Double
						.parseDouble(LimitConfig.remainingQuota)) {
					// The monthly dialog shows totalAmount, not the remaining quota it was
					// compared with.
					this.listener.activity.showRealNameDialog("超过消费额度",
							LimitConfig.totalAmount, "月");
				} else {
					new PayResultThread(this.listener.activity).start();
				}
			}
		}
	}
}
