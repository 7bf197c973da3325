/*
 * Hands one camera preview frame to a Handler per setHandler call. onPreviewFrame reads the
 * resolution from the CameraManager, packs width into arg1, height into arg2 and the raw frame
 * bytes into obj of one message, then clears the handler. Later frames only log until setHandler
 * is called again.
 */
package elririo.global.payment.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import elririo.global.payment.util.DeviceUtil;

/** 相机预览帧回调 **/
final class PreviewCallbackHandler implements Camera.PreviewCallback {
	private static final String TAG = PreviewCallbackHandler.class
			.getSimpleName();

	private Handler handler;
	private int messageWhat;

	private final CameraManager configManager;
	private final boolean useOneShotPreview;

	PreviewCallbackHandler(final CameraManager configManager,
			final boolean useOneShotPreview) {
		this.configManager = configManager;
		this.useOneShotPreview = useOneShotPreview;
	}

	final void setHandler(final Handler handler, final int message) {
		this.handler = handler;
		this.messageWhat = message;
	}

	@Override
	public final void onPreviewFrame(final byte[] data, final Camera camera) {
		// 获得相机分辨率
		final Point cameraResolution = configManager.getCameraResolution();

		// When useOneShotPreview is false, the callback removes itself from the camera after the
		// first frame, so no further frames arrive.
		if (!useOneShotPreview) {
			// 取消预览回调
			camera.setPreviewCallback(null);
		}
		if (handler != null) {
			// 把相机分辨率和预览数据发给Handler
			final Message message = handler.obtainMessage(messageWhat,
					cameraResolution.x, cameraResolution.y, data);
			message.sendToTarget();
			handler = null;
		} else {
			DeviceUtil.logSilently();
		}
	}
}
