/*
 * Handles the fetched card-type list string on the main thread for QQPayActivity. It parses the
 * string, stores the result on the activity and in GlobalApplication's pay callback, and turns
 * matching card types into PaymentKeyValue entries on activity.items. It then posts what 3 to
 * activity.handler so the spinner can be rebuilt. A respCode other than "0" toasts the server's
 * description, and an empty string toasts a fetch failure.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;

import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.ui.pay.response.CardType;
import elririo.global.payment.ui.pay.response.TerminalCardTypeParser;
import elririo.global.payment.util.DeviceUtil;

import java.util.ArrayList;

final class CoinListHandler extends Handler{
	final QQPayActivity activity;

	CoinListHandler(QQPayActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public void handleMessage(Message msg) {
		// The loading indicator is hidden before any check, so it clears on every outcome.
		activity.hideLoading();
		String result = (String) msg.obj;
		if (!result.equals("")) {
			activity.cardTypeList = TerminalCardTypeParser.parse(result);
			if ("0".equals(activity.cardTypeList.getRespCode())) {
				DeviceUtil.logSilently();

				// Caching the parsed list here is what lets CoinListThread rebuild the items later
				// without a new request.
				GlobalApplication.getInstance().setPayCallback(activity.cardTypeList);

				ArrayList<CardType> cardtypes = (ArrayList<CardType>) activity.cardTypeList.getCardTypes();
				// useCard81 is checked before useCard81Backup, and both keep only cardId "81".
				// Only when both are false are entries with cardId "1003001" kept.
				for (CardType c : cardtypes)
				{
					String cardId = c.getCardId();
					String priceName = c.getPriceName();
					String priceId = c.getPriceId();
					String statPrice = c.getStatPrice();
					if (elririo.global.payment.config.AppConfig2.useCard81)
					{
						if (cardId.equals("81"))
						{
							// The key joins cardId, priceId and statPrice with dashes, e.g.
							// "81-12-30" for priceId "12" and statPrice "30". priceName becomes
							// the shown value.
							String id = cardId + "-" + priceId + "-" + statPrice;
							PaymentKeyValue item = new PaymentKeyValue(id, priceName);
							// Entries are appended to the existing list; nothing here clears it
							// first.
							activity.items.add(item);
						}
					}
					else if (elririo.global.payment.config.AppConfig2.useCard81Backup)
					{
						if (cardId.equals("81"))
						{
							String id = cardId + "-" + priceId + "-" + statPrice;
							PaymentKeyValue item = new PaymentKeyValue(id, priceName);
							activity.items.add(item);
						}
					}
					else
					{
						if (cardId.equals("1003001"))
						{
							String id = cardId + "-" + priceId + "-" + statPrice;
							PaymentKeyValue item = new PaymentKeyValue(id, priceName);
							activity.items.add(item);
						}
					}
				}
				// what 3 signals to activity.handler that the items list is filled.
				Message msg2 = new Message();
				msg2.what = 3;
				activity.handler.sendMessage(msg2);
			} else
				activity.showShortToast(activity.cardTypeList.getRespDisc());
		} else
			activity.showShortToast("获取Q币列表失败");
	}

}
