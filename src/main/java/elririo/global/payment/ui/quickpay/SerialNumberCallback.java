/*
 * Receives the device serial number and posts message 12 (card read) with a 100 ms delay. It
 * stores the string from com.welbera.b.b.a in serialNo, cut to 12 characters. An error posts 291
 * so setup starts over.
 */
package elririo.global.payment.ui.quickpay;

import android.os.Message;

import elririo.global.payment.packet.StatusPacket;
import elririo.global.payment.util.DeviceUtil;

final class SerialNumberCallback extends StatusPacket {
	final PosMessageHandler handler;

	SerialNumberCallback(PosMessageHandler arg) {
		super();
		this.handler = arg;
	}

	@Override
	public final void onErrorCode(int arg0) {
		DeviceUtil.logSilently();
		Message msg = new Message();
		msg.what = 291;
		handler.activity.handler.sendMessage(msg);
	}

	@Override
	public final void onDataReceived(byte[] arg0) {
		Message msg = new Message();
		msg.what = 12;
		handler.activity.handler.sendMessageDelayed(msg, 100L);
		String sn = com.welbera.b.b.a(arg0);
		// For example, a 16-character string keeps characters 0 to 11, and one of 12 or fewer
		// characters is kept whole.
		boolean len = sn.length() > 12;
		if (len) {
			handler.activity.serialNo = sn.substring(0, 12);
		} else {
			handler.activity.serialNo = sn;
		}
		String dbgMsg = "设备序列号为->" + handler.activity.serialNo;
		DeviceUtil.logSilently();
	}
}
