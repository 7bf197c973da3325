/*
 * Forwards the camera's autofocus result to a Handler once per setHandler call: onAutoFocus posts
 * the success flag as a Boolean message 1500 ms later, then drops the handler so later callbacks
 * only log.
 */
package elririo.global.payment.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.util.DeviceUtil;

/** 自动聚焦回调 **/
final class AutoFocusCallbackHandler implements Camera.AutoFocusCallback {
	private Handler handler;
	private int messageWhat;

	final void setHandler(Handler handler, int message) {
		this.handler = handler;
		this.messageWhat = message;
	}

	@Override
	public final void onAutoFocus(boolean success, Camera camera) {
		if (handler != null) {
			Message message = handler.obtainMessage(messageWhat,
					Boolean.valueOf(success));
			// 延迟1500毫秒把聚焦结果发给Handler
			handler.sendMessageDelayed(message, 1500L);
			handler = null;
		} else {
			DeviceUtil.logSilently();
		}
	}
}
