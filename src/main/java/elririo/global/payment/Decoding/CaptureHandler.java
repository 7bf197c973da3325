package elririo.global.payment.Decoding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;

import elririo.global.payment.R;
import elririo.global.payment.camera.CameraManager;
import elririo.global.payment.util.DeviceUtil;

import java.util.Vector;

/**
 * This class handles all the messaging which comprises the state machine for
 * capture.
 */
public final class CaptureHandler extends Handler {

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	private DecodeState state;

	/*
	 * create a decode thread and start the thread. All activity with decoder is
	 * communicated through Message.
	 */
	public CaptureHandler(CaptureActivity activity, Vector decodeFormats,
			String characterSet) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity, decodeFormats, characterSet, new ViewfinderResultCallback(
				activity.getViewfinderView()));
		decodeThread.start();
		// state is set to SUCCESS first only so that restartPreview below passes its guard and
		// requests the first frame.
		state = DecodeState.SUCCESS;

		// Start the camera preview
		CameraManager.get().startPreview();

		// Starts the first decode cycle: one preview frame goes to the decode thread and autofocus
		// is requested.
		restartPreview();
	}

	/**
	 * Stop decoder thread
	 */
	public void quitSynchronously() {
		// Setting DONE first makes restartPreview and auto_focus messages that arrive later do
		// nothing.
		state = DecodeState.DONE;
		CameraManager.get().stopPreview();
		Message quit = Message.obtain(decodeThread.getHandler(),
				R.id.quit);
		quit.sendToTarget();
		try {
			// Waits until the decode thread's looper has handled quit, so no new decode result can
			// be posted after the removals below.
			decodeThread.join();
		} catch (InterruptedException e) {
			// continue
		}

		// Be absolutely sure we don't send any queued up messages
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	/**
	 * Reset the state of handler
	 */
	public void restartPreview() {
		// Only SUCCESS moves to PREVIEW, so repeated restart requests while already previewing
		// never queue a second frame request.
		if (state == DecodeState.SUCCESS) {
			state = DecodeState.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler());
			CameraManager.get().requestAutoFocus(CaptureHandler.this);
			activity.drawViewfinder();
		}
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {

		case R.id.auto_focus:
			// The autofocus loop keeps going only while previewing; after SUCCESS or DONE it stops
			// until restartPreview runs again.
			if (state == DecodeState.PREVIEW) {
				CameraManager.get().requestAutoFocus(CaptureHandler.this);
			}
			break;

		case R.id.restart_preview:
			DeviceUtil.logSilently();
			restartPreview();
			break;

		case R.id.decode_succeeded:
			DeviceUtil.logSilently();
			// SUCCESS stops the autofocus loop and frame requests until restart_preview arrives.
			state = DecodeState.SUCCESS;
			Bundle bundle = message.getData();
			Bitmap barcode = bundle == null ? null : (Bitmap) bundle
					.getParcelable("barcode_bitmap");
			activity.handleDecode((Result) message.obj, barcode);
			break;

		case R.id.decode_failed:
			// We're decoding as fast as possible, so when one decode fails,
			// start another.
			state = DecodeState.PREVIEW;
			// Failure asks for exactly one new frame, so at most one frame is in flight at a time.
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler());
			break;

		case R.id.return_scan_result:
			DeviceUtil.logSilently();
			activity.setResult(Activity.RESULT_OK, (Intent) message.obj);
			activity.finish();
			break;

		case R.id.launch_product_query:
			DeviceUtil.logSilently();
			String url = (String) message.obj;

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

			activity.startActivity(intent);

			break;
		}
	}
}
