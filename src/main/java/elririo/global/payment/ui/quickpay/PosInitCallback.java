/*
 * Reply handler for the controller request built from the activity's randomKey. Success posts
 * message 11, which makes PosMessageHandler request the serial number. An error is only logged and
 * posts nothing, so setup does not continue from here.
 */
package elririo.global.payment.ui.quickpay;

import android.os.Message;

import elririo.global.payment.packet.DataPacket;
import elririo.global.payment.util.DeviceUtil;

final class PosInitCallback extends DataPacket {
	final PosMessageHandler handler;

	PosInitCallback(PosMessageHandler arg, byte[] arg1) {
		super(arg1);
		this.handler = arg;
	}

	@Override
	public final void onErrorCode(int arg0) {
		DeviceUtil.logSilently();
	}

	@Override
	public final void onDataReceived(byte[] arg0) {
		Message msg = new Message();
		msg.what = 11;
		handler.activity.handler.sendMessage(msg);
	}
}
