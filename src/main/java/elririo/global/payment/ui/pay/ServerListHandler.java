/*
 * Builds the server spinner from the server list reply. serverItems is cleared, refilled with code
 * and text pairs and bound to serverSpinner through faceAdapter. serverLayout is shown only when
 * at least one server came back.
 */
package elririo.global.payment.ui.pay;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;

import elririo.global.payment.model.PaymentKeyValue;
import elririo.global.payment.ui.pay.response.AreaEntry;
import elririo.global.payment.ui.pay.response.DirectSrvInfoParser;
import elririo.global.payment.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Iterator;

final class ServerListHandler extends Handler {

	final GamePayActivity gamePayActivity;

	ServerListHandler(GamePayActivity activity) {
		this.gamePayActivity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		gamePayActivity.hideLoading();
		gamePayActivity.serverItems.clear();
		String responseXml = (String) msg.obj;
		// An empty reply, a null list or no entries hides serverLayout. A non-"0" code only logs,
		// leaving the layout as it was and the list already cleared.
		if (!responseXml.equals("")) {
			gamePayActivity.serverHolder = DirectSrvInfoParser
					.parse(responseXml);
			// resultCode等于0为请求成功
			if ("0".equals(gamePayActivity.serverHolder.getRespCode())) {
				ArrayList<AreaEntry> regionArray = gamePayActivity.serverHolder
						.getItems();
				// 设置Spinner
				if (regionArray != null) {
					Iterator<AreaEntry> iter = regionArray.iterator();
					while (iter.hasNext()) {
						AreaEntry area = iter.next();
						PaymentKeyValue keyValue = new PaymentKeyValue(
								area.getCode(), area.getText());
						gamePayActivity.serverItems.add(keyValue);
					}
					if (gamePayActivity.serverItems.size() > 0) {
						// faceAdapter is overwritten here too, so it ends up holding the server
						// adapter.
						gamePayActivity.faceAdapter = new ArrayAdapter<PaymentKeyValue>(
								gamePayActivity.instance,
								android.R.layout.simple_spinner_item,
								gamePayActivity.serverItems);
						gamePayActivity.faceAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						gamePayActivity.serverSpinner
								.setAdapter(gamePayActivity.faceAdapter);
						// The layout is made visible only after the adapter is set, so it appears
						// already filled.
						gamePayActivity.serverLayout.setVisibility(View.VISIBLE);
					} else {
						gamePayActivity.serverLayout.setVisibility(View.GONE);
					}

				} else {
					gamePayActivity.serverLayout.setVisibility(View.GONE);
				}
				DeviceUtil.logSilently();

			} else {
				String message = "获取服务器失败,状态码为->"
						+ gamePayActivity.serverHolder.getRespCode() + ",信息为->"
						+ gamePayActivity.serverHolder.getRespDisc();
				DeviceUtil.logSilently();
			}
		} else {
			gamePayActivity.serverLayout.setVisibility(View.GONE);
		}
	}
}
