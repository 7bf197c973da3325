/*
 * Runs on the decode thread and tries to read a barcode from each preview frame sent to it. A
 * decode message carries the frame bytes, with width in arg1 and height in arg2. The frame is
 * rotated a quarter turn, binarised and passed to one reader set up once with the thread's hints.
 * The outcome goes back to the activity's handler as a succeeded or failed message. A quit message
 * stops this thread's looper, so the thread can finish and be joined.
 */
package elririo.global.payment.Decoding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import elririo.global.payment.R;
import elririo.global.payment.camera.CameraManager;
import elririo.global.payment.camera.PreviewLuminanceSource;
import elririo.global.payment.util.DeviceUtil;

import java.util.Hashtable;

final class DecodeHandler extends Handler {

	private final CaptureActivity activity;
	private final MultiFormatReader reader;

	DecodeHandler(CaptureActivity activity, Hashtable hints) {
		reader = new MultiFormatReader();
		reader.setHints(hints);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {

		case R.id.decode:
			decode((byte[]) message.obj, message.arg1, message.arg2);
			break;

		case R.id.quit:
			Looper.myLooper().quit();
			break;
		}
	}

	/**
	 * Decode the data and get a barcode string
	 */
	private void decode(byte[] data, int width, int height) {
		long start = System.currentTimeMillis();
		Result rawResult = null;
		// rotate the preview frame by 90 degrees
		byte[] rotatedData = new byte[data.length];
		// Rotates clockwise: pixel (x, y) lands at row x, column height - 1 - y, in a frame that
		// is height pixels wide. With width 4 and height 3, pixel (0, 0) goes to index 2, the
		// top-right corner. Only the first width * height bytes are read and written.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				rotatedData[x * height + height - y - 1] = data[x + y * width];
			}
		}
		int tmp = width; // swap width and height after the rotation
		width = height;
		height = tmp;
		PreviewLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, width, height);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		try {
			rawResult = reader.decodeWithState(bitmap);
		} catch (ReaderException re) {
			// no barcode found in this frame
		} finally {
			reader.reset();
		}

		if (rawResult != null) {
			long end = System.currentTimeMillis();
			String msg = "Found barcode (" + (end - start) + " ms):\n"
					+ rawResult.toString();
			DeviceUtil.logSilently();
			Message message = Message.obtain(activity.getHandler(),
					R.id.decode_succeeded, rawResult);
			Bundle bundle = new Bundle();
			bundle.putParcelable("barcode_bitmap", source.renderCroppedGreyscaleBitmap());
			message.setData(bundle);
			message.sendToTarget();
		} else {
			Message message = Message.obtain(activity.getHandler(),
					R.id.decode_failed);
			message.sendToTarget();
		}
	}

}
