/*
 * Rebuilds QQPayActivity's items from the card-type list cached in GlobalApplication, using the
 * same card-id filter as CoinListHandler. It then waits 500 ms and posts what 2 to
 * activity.handler. Unlike CoinListHandler, it sends no request and checks no respCode, so the
 * cache must already hold a parsed list.
 */
package elririo.global.payment.ui.pay;

import android.os.Message;

import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.ui.pay.response.CardType;
import elririo.global.payment.util.DeviceUtil;

import java.util.ArrayList;

final class CoinListThread extends Thread{
	final QQPayActivity activity;

	CoinListThread(QQPayActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public void run() {
		// The cached value is used without a null check, so getCardTypes fails if nothing was
		// stored.
		activity.cardTypeList = GlobalApplication.getInstance().getPayCallback();
		
		ArrayList<CardType> cardtypes = (ArrayList<CardType>) activity.cardTypeList.getCardTypes();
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
					String id = cardId + "-" + priceId + "-" + statPrice;
					PaymentKeyValue item = new PaymentKeyValue(id, priceName);
					// activity.items is filled on this worker thread; the main-thread handler
					// reads it only after the message below is sent.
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
		try {
			// The pause delays the what 2 message by half a second. An interrupt is reported, and
			// the message is still sent.
			Thread.sleep(500);
		} catch (InterruptedException e) {
			DeviceUtil.reportSilently();
		}
		Message msg = new Message();
		msg.what = 2;
		activity.handler.sendMessage(msg);
	}
	
}
