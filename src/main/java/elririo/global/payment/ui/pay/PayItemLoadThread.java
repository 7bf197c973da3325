/*
 * Builds the face-value list for YctPayActivity on a background thread. It takes the pay callback
 * from GlobalApplication and keeps each card type whose id is 219. Each kept type goes into
 * faceList under a key of id, price id and price joined by '-', with the price name as its value.
 * After a 500 ms pause it posts a message with what set to 2 to the activity's handler.
 */
package elririo.global.payment.ui.pay;

import android.os.Message;

import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.ui.pay.response.CardType;
import elririo.global.payment.util.DeviceUtil;

import java.util.Iterator;

final class PayItemLoadThread extends Thread {

	final YctPayActivity activity;

	PayItemLoadThread(YctPayActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// The callback is stored on the activity as payTypeList before its card types are walked.
		activity.payTypeList = GlobalApplication.getInstance().getPayCallback();
		for (@SuppressWarnings("unchecked") Iterator cardTypeList = activity.payTypeList.getCardTypes().iterator(); cardTypeList.hasNext();) {
			CardType cardType = (CardType)cardTypeList.next();
			String cardId = cardType.getCardId();
			String cardName = cardType.getPriceName();
			String priceId = cardType.getPriceId();
			String price = cardType.getStatPrice();

			// Each of the three branches keeps only id 219 and builds the same key, e.g. id 219,
			// price id 7 and price 30 give 219-7-30.
			if(AppConfig2.primaryChannelEnabled) {
				if (cardId.equals("219")) {
					cardId = cardId+ "-" + priceId + "-" + price;
					PaymentKeyValue kv = new PaymentKeyValue(cardId, cardName);
					activity.faceList.add(kv);
				}
			} else if(AppConfig2.secondaryChannelEnabled) {
				if (cardId.equals("219")) {
					cardId = cardId + "-" + priceId + "-" + price;
					PaymentKeyValue payKey = new PaymentKeyValue(cardId, cardName);
					activity.faceList.add(payKey);
				}
			} else {
				if (cardId.equals("219")) {
					cardId = cardId + "-" + priceId + "-" + price;
					PaymentKeyValue kv = new PaymentKeyValue(cardId, cardName);
					activity.faceList.add(kv);
				}
			}
		}

		try {
			// An interrupt cuts the pause short and is reported through DeviceUtil; the message is
			// still sent afterwards.
			Thread.sleep(500L);
		} catch (InterruptedException e) {
			DeviceUtil.reportSilently();
		}
		Message msg = new Message();
		msg.what = 2;
		activity.handler.sendMessage(msg);
	}
}
