/*
 * Rebuilds the game lists on a worker thread from the reply cached by GameListHandler, without
 * requesting it again, using the same mode filters and key format. The lists are appended to, not
 * cleared. A what 2 message is posted whatever the response code, so the spinner step always runs;
 * with an empty priceItems it hides the game selection.
 */
package elririo.global.payment.ui.pay;

import android.os.Message;

import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.ui.pay.response.CardType;

import java.util.ArrayList;
import java.util.Iterator;

final class GameListLoadThread extends Thread {

	final GamePayActivity gamePayActivity;

	GameListLoadThread(GamePayActivity gamePayActivity) {
		this.gamePayActivity = gamePayActivity;
	}

	@Override
	public final void run() {
		// getPayCallback must return a holder set by an earlier successful GameListHandler reply,
		// because respCode is read on it directly.
		gamePayActivity.gameHolder = GlobalApplication.getInstance()
				.getPayCallback();
		// resultCode等于0为请求成功
		if ("0".equals(gamePayActivity.gameHolder.getRespCode())) {
			ArrayList<CardType> terminals = gamePayActivity.gameHolder
					.getCardTypes();
			Iterator<CardType> iter = terminals.iterator();
			while (iter.hasNext()) {
				CardType terminal = iter.next();
				String p5 = terminal.getTypeId();
				String p6 = terminal.getCardId();
				String p11 = terminal.getPriceId();
				String gameArea = terminal.getPriceName();
				String price = terminal.getStatPrice();
				String gameTerminalName = terminal.getCardName();
				// Same filter as GameListHandler: the channel modes match AppConfig.channelNo, the
				// default branch matches type "1003", and each has its own excluded card ids.
				if (AppConfig2.gameChannelMode) {
					if (p5.equals(AppConfig.channelNo)
							&& terminal.getStatus().equals("1")
							&& !p6.equals("110") && !p6.equals("305")
							&& !p6.equals("490") && !p6.equals("81")) {
						String keyStr = p6 + "-" + p11 + "-" + price + "-"
								+ gameArea;
						PaymentKeyValue keyValue = new PaymentKeyValue(keyStr,
								gameTerminalName);
						gamePayActivity.gameItems.add(keyValue);
						// Adjacent repeats of a name are collapsed in priceItems only; gameItems
						// keeps every match.
						if (!gamePayActivity.selectedText
								.equals(gameTerminalName)) {
							gamePayActivity.selectedText = gameTerminalName;
							gamePayActivity.priceItems.add(keyValue);
						}
					}
				}
				else if (AppConfig2.directSaleMode) {
					if (p5.equals(AppConfig.channelNo)
							&& terminal.getStatus().equals("1")
							&& !p6.equals("110") && !p6.equals("305")
							&& !p6.equals("490") && !p6.equals("81")) {
						String keyStr = p6 + "-" + p11 + "-" + price + "-"
								+ gameArea;
						PaymentKeyValue keyValue = new PaymentKeyValue(keyStr,
								gameTerminalName);
						gamePayActivity.gameItems.add(keyValue);
						if (!gamePayActivity.selectedText
								.equals(gameTerminalName)) {
							gamePayActivity.selectedText = gameTerminalName;
							gamePayActivity.priceItems.add(keyValue);
						}
					}
				} else {
					if (p5.equals("1003") && terminal.getStatus().equals("1")
							&& !p6.equals("110") && !p6.equals("549")
							&& !p6.equals("490") && !p6.equals("1003001")) {
						String keyStr = p6 + "-" + p11 + "-" + price + "-"
								+ gameArea;
						PaymentKeyValue keyValue = new PaymentKeyValue(keyStr,
								gameTerminalName);
						gamePayActivity.gameItems.add(keyValue);
						if (!gamePayActivity.selectedText
								.equals(gameTerminalName)) {
							gamePayActivity.selectedText = gameTerminalName;
							gamePayActivity.priceItems.add(keyValue);
						}
					}
				}
			}

		}
		
		// Sent after the if, so it also fires when the cached code is not "0".
		Message msg = new Message();
		msg.what = 2;
		gamePayActivity.handler.sendMessage(msg);

	}
}
