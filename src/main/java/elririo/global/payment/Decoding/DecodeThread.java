/*
 * Builds the decoding hints and runs a looper thread whose DecodeHandler receives preview frames.
 * Other threads reach that handler through getHandler, which waits until run has created it. When
 * no formats are given, the hints default to the 1D, QR and Data Matrix sets. The result point
 * callback is always added.
 */
package elririo.global.payment.Decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
final class DecodeThread extends Thread {

	private final CaptureActivity activity;
	private final Hashtable hints;
	private Handler handler;
	private final CountDownLatch handlerLatch;

	DecodeThread(CaptureActivity activity, Vector decodeFormats,
			String characterSet, ResultPointCallback resultCallback) {
		this.activity = activity;
		handlerLatch = new CountDownLatch(1);
		hints = new Hashtable(3);

		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector();
			decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
			decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
			decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}

		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultCallback);
	}

	/**
	 * Get the handler of the thread
	 * @return the handler of the thread
	 */
	Handler getHandler() {
		try {
			// Blocks until run counts the latch down. If the wait is interrupted first, the
			// returned handler may still be null.
			handlerLatch.await();
		} catch (InterruptedException ie) {
		}
		return handler;
	}

	@Override
	public void run() {
		// The looper is prepared before the handler is built so the handler binds to this thread.
		// The latch is counted down only after the field is assigned, so waiting callers see it.
		Looper.prepare();
		handler = new DecodeHandler(activity, hints);
		handlerLatch.countDown();
		Looper.loop();
	}

}
