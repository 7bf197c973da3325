package elririo.global.payment.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import elririo.global.payment.R;
import elririo.global.payment.util.DeviceUtil;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理: opens the back camera, runs its preview on the scan screen's SurfaceView, hands single
 * preview frames and autofocus results to a Handler, and crops frames to the scan rectangle.
 * The scan screens are portrait while the camera delivers landscape frames; the decode thread
 * turns each frame by 90 degrees before asking for its luminance source.
 */
public final class CameraManager {

	private static final int MIN_FRAME_SIZE = 240;
	private static final int MAX_FRAME_SIZE = 600;

	/**
	 * There is one instance per process. Only the first init call builds it, so the first Context
	 * is the one kept and later calls are ignored.
	 */
	private static CameraManager cameraManager;

	private final Context context;
	private final boolean useOneShotPreviewCallback;
	/** 预览帧回调: one frame at a time goes to the decode thread */
	private final PreviewCallbackHandler previewCallback;
	/** 自动聚焦回调 */
	private final AutoFocusCallbackHandler autoFocusCallback;
	private Camera camera;
	private Point screenResolution; // 屏幕分辨率 (portrait)
	private Point cameraResolution; // 相机预览分辨率 (landscape)
	private Rect framingRect; // 扫描框, in screen coordinates
	private Rect framingRectInPreview; // 扫描框, in the coordinates of the turned preview frame
	private boolean initialized;
	private boolean previewing;

	/**
	 * Initializes this static object with the Context of the calling Activity.
	 * @param context The Activity which wants to use the camera.
	 */
	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	/**
	 * Gets the CameraManager singleton instance.
	 * @return A reference to the CameraManager singleton.
	 */
	public static CameraManager get() {
		return cameraManager;
	}

	private CameraManager(Context context) {
		this.context = context;
		// setOneShotPreviewCallback exists from Android 1.6 on
		useOneShotPreviewCallback = Build.VERSION.SDK_INT > 3;
		previewCallback = new PreviewCallbackHandler(this, useOneShotPreviewCallback);
		autoFocusCallback = new AutoFocusCallbackHandler();
	}

	/**
	 * Opens the camera driver and initializes the hardware parameters.
	 * @param holder The surface object which the camera will draw preview frames into.
	 * @throws IOException Indicates the camera driver failed to open.
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("no back-facing camera");
			}
			camera.setPreviewDisplay(holder);
			// Screen size and preview size are worked out once per manager and reused on every
			// later open.
			if (!initialized) {
				initialized = true;
				initFromCameraParameters(camera.getParameters());
			}
			Camera.Parameters parameters = camera.getParameters();
			// cameraResolution is only set by initFromCameraParameters, so this relies on the step
			// above having run once.
			parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
			camera.setParameters(parameters);
			// This turns only what is shown to portrait; the frames handed to the callback stay
			// landscape.
			camera.setDisplayOrientation(90);
		}
	}

	/**
	 * Closes the camera driver if still in use.
	 */
	public void closeDriver() {
		if (camera != null) {
			// previewing is reset so startPreview works again after the next openDriver.
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	/**
	 * Asks the camera hardware to begin drawing preview frames to the screen.
	 */
	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	/**
	 * Tells the camera to stop drawing preview frames.
	 */
	public void stopPreview() {
		if (camera != null && previewing) {
			// A continuous callback keeps firing until it is cleared; a one-shot one is used up
			// after its frame.
			if (!useOneShotPreviewCallback) {
				camera.setPreviewCallback(null);
			}
			camera.stopPreview();
			// This drops the handlers set by requestPreviewFrame and requestAutoFocus.
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * A single preview frame will be returned to the handler supplied. The data will arrive as
	 * byte[] in the message.obj field, with width and height encoded as message.arg1 and
	 * message.arg2, respectively.
	 * @param handler The handler to send the message to.
	 */
	public void requestPreviewFrame(Handler handler) {
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, R.id.decode);
			if (useOneShotPreviewCallback) {
				// One-shot delivers one frame per request, so the decode side must call
				// requestPreviewFrame again for each further frame.
				camera.setOneShotPreviewCallback(previewCallback);
			} else {
				camera.setPreviewCallback(previewCallback);
			}
		}
	}

	/**
	 * Asks the camera hardware to perform an autofocus.
	 * @param handler The Handler to notify when the autofocus completes.
	 */
	public void requestAutoFocus(Handler handler) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, R.id.auto_focus);
			try {
				camera.autoFocus(autoFocusCallback);
			} catch (RuntimeException e) {
				// a camera without autofocus: scanning goes on with the fixed focus
				DeviceUtil.logSilently();
			}
		}
	}

	/**
	 * The scan rectangle on the screen, a square in the middle of it.
	 * @return null before the camera was opened once
	 */
	public Rect getFramingRect() {
		// The rectangle is computed once and cached; later screen changes do not alter it.
		if (framingRect == null) {
			if (screenResolution == null) {
				return null;
			}
			// The rectangle is 3/4 of the short side, kept between 240 and 600 but never above the
			// short side. For 1080x1920 that is 810, clamped to 600, at left 240 and top 660. A
			// 200 px wide screen gets 200.
			int shortSide = Math.min(screenResolution.x, screenResolution.y);
			int size = shortSide * 3 / 4;
			if (size < MIN_FRAME_SIZE) {
				size = Math.min(MIN_FRAME_SIZE, shortSide);
			} else if (size > MAX_FRAME_SIZE) {
				size = MAX_FRAME_SIZE;
			}
			int leftOffset = (screenResolution.x - size) / 2;
			int topOffset = (screenResolution.y - size) / 2;
			framingRect = new Rect(leftOffset, topOffset, leftOffset + size, topOffset + size);
		}
		return framingRect;
	}

	/**
	 * The scan rectangle in the preview frame as the decode thread sees it, turned to portrait
	 * (cameraResolution.y wide, cameraResolution.x high).
	 */
	public Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect frame = getFramingRect();
			if (frame == null) {
				return null;
			}
			// This copies the rect so the cached screen rectangle is left as it is.
			Rect rect = new Rect(frame);
			// The preview is turned, so screen x scales by the preview height and screen y by the
			// preview width. For screen 1080x1920 and preview 1280x720, left 240 becomes 160 and
			// top 660 becomes 440. Integer division truncates.
			rect.left = rect.left * cameraResolution.y / screenResolution.x;
			rect.right = rect.right * cameraResolution.y / screenResolution.x;
			rect.top = rect.top * cameraResolution.x / screenResolution.y;
			rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	/** 相机预览分辨率: the width and height of the frames the preview callback gets */
	public Point getCameraResolution() {
		return cameraResolution;
	}

	/**
	 * Builds the luminance source of the scan rectangle of a preview frame.
	 * @param data A preview frame (its Y plane first), already turned to portrait.
	 * @param width The width of the frame.
	 * @param height The height of the frame.
	 */
	public PreviewLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		// This is only valid after openDriver; before that the rect is null.
		Rect rect = getFramingRectInPreview();
		return new PreviewLuminanceSource(data, width, height, rect.left, rect.top,
				rect.width(), rect.height());
	}

	/**
	 * Reads the screen size and picks the supported preview size closest to it (both taken
	 * landscape, as the camera delivers its frames).
	 */
	private void initFromCameraParameters(Camera.Parameters parameters) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
		// Screen sides are compared as landscape, the way the camera lists its sizes.
		int longSide = Math.max(screenResolution.x, screenResolution.y);
		int shortSide = Math.min(screenResolution.x, screenResolution.y);
		// The current preview size is used if the camera lists no supported sizes.
		Camera.Size best = parameters.getPreviewSize();
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			int bestDiff = Integer.MAX_VALUE;
			for (Camera.Size size : sizes) {
				// The summed distance over both sides decides, and on a tie the earlier size
				// stays. For a 1920x1080 screen, 1920x1080 scores 0 and 1280x720 scores 1000.
				int diff = Math.abs(size.width - longSide) + Math.abs(size.height - shortSide);
				if (diff < bestDiff) {
					bestDiff = diff;
					best = size;
				}
			}
		}
		cameraResolution = new Point(best.width, best.height);
	}
}
