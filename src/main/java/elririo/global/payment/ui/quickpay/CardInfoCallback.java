/*
 * Handles the card-read reply from the activity's controller. A failed or empty read posts 291,
 * which sends PosMessageHandler back through device setup. Otherwise the converted string is
 * stored in cardNo with each "D" turned into "=".
 */
package elririo.global.payment.ui.quickpay;

import android.os.Message;
import android.text.TextUtils;

import elririo.global.payment.packet.QueryPacket;
import elririo.global.payment.util.DeviceUtil;

final class CardInfoCallback extends QueryPacket { // 获取刷卡信息
	final PosMessageHandler handler;

	CardInfoCallback(PosMessageHandler arg) {
		super();
		this.handler = arg;
	}

	@Override
	public final void onErrorCode(int arg0) {
		Message msg = new Message();
		msg.what = 291;
		handler.activity.handler.sendMessage(msg);
		String dbgMsg = "刷卡失败" + arg0;
		DeviceUtil.logSilently();
	}

	@Override
	public final void onDataReceived(byte[] arg0) {
		String data = com.welbera.b.b.a(arg0);
		boolean noData = TextUtils.isEmpty(data);
		if (noData) {
			Message msg = new Message();
			msg.what = 291;
			handler.activity.handler.sendMessage(msg);
			DeviceUtil.logSilently();
		} else {
			handler.activity.cardNo = GatheringPosActivity
					.hexToString(data); // 刷卡信息
			handler.activity.cardNo = handler.activity.cardNo.replace("D",
					"=");
			String dbgMsg = "卡片信息" + handler.activity.cardNo;
			DeviceUtil.logSilently();
			// Only a cardNo of 32 or more characters posts 13 to start the card query. A shorter
			// value is kept but posts nothing, so no further step is queued from here.
			boolean enough = handler.activity.cardNo.length() >= 32;
			if (enough) {
				Message msg = new Message();
				msg.what = 13;
				handler.activity.handler.sendMessage(msg);
			}
		}
	}
}
