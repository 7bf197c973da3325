/*
 * Builds the area spinner from the area list reply, turning each entry into a code and text pair
 * in areaItems. The list is cleared first, so each reply replaces the previous one. Items keep
 * reply order, unlike the sorted game list. An empty reply, a non-"0" code, a null list or no
 * entries hides both the area and server layouts.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.ui.pay.response.AreaEntry;
import elririo.global.payment.ui.pay.response.DirectAreaInfoParser;
import elririo.global.payment.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Iterator;

final class RegionListHandler extends Handler {

	final GamePayActivity gamePayActivity;

	RegionListHandler(GamePayActivity activity) {
		this.gamePayActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		gamePayActivity.hideLoading();
		String responseXml = (String) msg.obj;
		// Cleared before the empty check, so even an empty reply leaves no stale areas.
		gamePayActivity.areaItems.clear();

		if (!responseXml.equals("")) {
			gamePayActivity.areaHolder = DirectAreaInfoParser
					.parse(responseXml);
			// resultCode等于0为请求成功
			if ("0".equals(gamePayActivity.areaHolder.getRespCode())) {
				ArrayList<AreaEntry> areaArray = gamePayActivity.areaHolder
						.getEntries();
				// 设置Spinner
				if (areaArray != null) {
					Iterator<AreaEntry> iter = areaArray.iterator();
					while (iter.hasNext()) {
						AreaEntry area = iter.next();
						PaymentKeyValue keyValue = new PaymentKeyValue(
								area.getCode(), area.getText());
						gamePayActivity.areaItems.add(keyValue);
					}
					if (gamePayActivity.areaItems.size() > 0) {
						gamePayActivity.areaLayout.setVisibility(View.VISIBLE);
						// faceAdapter is also assigned by the game and server handlers, so after
						// this line it holds the area adapter.
						gamePayActivity.faceAdapter = new ArrayAdapter<PaymentKeyValue>(
								gamePayActivity.instance,
								android.R.layout.simple_spinner_item,
								gamePayActivity.areaItems);
						gamePayActivity.faceAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						gamePayActivity.areaSpinner
								.setAdapter(gamePayActivity.faceAdapter);
					} else {
						// serverLayout is hidden as well, so the server choice stays hidden
						// whenever no area can be picked.
						gamePayActivity.areaLayout.setVisibility(View.GONE);
						gamePayActivity.serverLayout.setVisibility(View.GONE);
					}
				} else {
					gamePayActivity.areaLayout.setVisibility(View.GONE);
					gamePayActivity.serverLayout.setVisibility(View.GONE);
				}
				DeviceUtil.logSilently();

			} else {
				gamePayActivity.areaLayout.setVisibility(View.GONE);
				gamePayActivity.serverLayout.setVisibility(View.GONE);
				String message = "获取分区失败,状态码为->"
						+ gamePayActivity.areaHolder.getRespCode() + ",信息为->"
						+ gamePayActivity.areaHolder.getRespDisc();
				DeviceUtil.logSilently();
			}
		} else {
			gamePayActivity.areaLayout.setVisibility(View.GONE);
			gamePayActivity.serverLayout.setVisibility(View.GONE);
		}
	}
}
