/*
 * Turns the card-type list reply into selectable game entries for GamePayActivity. A reply with
 * code "0" is cached through setPayCallback and filtered by sale mode into gameItems and
 * priceItems. A what 2 message is then posted to the activity's handler; case 2 of
 * GameSpinnerHandler is the branch that builds the game spinner. A failed reply hides the face,
 * area and server layouts and toasts the server text, and an empty reply toasts a fixed error.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import elririo.global.payment.config.AppConfig;
import elririo.global.payment.config.AppConfig2;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.ui.pay.response.CardType;
import elririo.global.payment.ui.pay.response.TerminalCardTypeParser;
import elririo.global.payment.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Iterator;

final class GameListHandler extends Handler {

	final GamePayActivity gamePayActivity;

	GameListHandler(GamePayActivity activity) {
		this.gamePayActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Loading is hidden first so that every path, failures included, clears it.
		gamePayActivity.hideLoading();
		String responseXml = (String) msg.obj;
		if (!responseXml.equals("")) {
			gamePayActivity.gameHolder = TerminalCardTypeParser
					.parse(responseXml);
			// resultCode等于0为请求成功
			if ("0".equals(gamePayActivity.gameHolder.getRespCode())) {
				DeviceUtil.logSilently();
				// Caching the parsed holder lets GameListLoadThread rebuild the lists later from
				// getPayCallback without sending a new request.
				GlobalApplication.getInstance().setPayCallback(
						gamePayActivity.gameHolder);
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
					// Both channel modes accept a card whose type id equals AppConfig.channelNo,
					// whose status is "1" and whose card id is not one of four excluded ids. The
					// default branch instead requires type id "1003" and excludes a different set.
					if (AppConfig2.gameChannelMode) {
						if (p5.equals(AppConfig.channelNo)
								&& terminal.getStatus().equals("1")
								&& !p6.equals("110") && !p6.equals("305")
								&& !p6.equals("490") && !p6.equals("81")) {
							// The key joins card id, price id, stat price and price name with
							// dashes, e.g. 12, 7, 30 and S1 give "12-7-30-S1"; the card name is
							// the display text.
							String keyStr = p6 + "-" + p11 + "-" + price + "-"
									+ gameArea;
							PaymentKeyValue keyValue = new PaymentKeyValue(
									keyStr, gameTerminalName);
							gamePayActivity.gameItems.add(keyValue);
							// gameItems gets every match, but priceItems gets one only when the
							// name differs from the last one added, so names A, A, B, A yield A,
							// B, A. selectedText must be non-null before the first match.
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
							PaymentKeyValue keyValue = new PaymentKeyValue(
									keyStr, gameTerminalName);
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
							PaymentKeyValue keyValue = new PaymentKeyValue(
									keyStr, gameTerminalName);
							gamePayActivity.gameItems.add(keyValue);
							if (!gamePayActivity.selectedText
									.equals(gameTerminalName)) {
								gamePayActivity.selectedText = gameTerminalName;
								gamePayActivity.priceItems.add(keyValue);
							}
						}
					}
				}
				Message msg2 = new Message();
				msg2.what = 2;
				gamePayActivity.handler.sendMessage(msg2);
				return;

			} else {
				gamePayActivity.faceLayout.setVisibility(View.GONE);
				gamePayActivity.areaLayout.setVisibility(View.GONE);
				gamePayActivity.serverLayout.setVisibility(View.GONE);
			}
			gamePayActivity
					.showShortToast(gamePayActivity.gameHolder.getRespDisc());
		} else {
			gamePayActivity.showShortToast("获取游戏列表失败");
		}
	}
}
