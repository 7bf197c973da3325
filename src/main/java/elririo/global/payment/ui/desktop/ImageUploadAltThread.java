/*
 * Worker thread that turns the activity's current `photoBitmap` into a hex string and uploads it
 * as a "jpg" real-name file. When done it posts message 3 to `uiHandler` so the result is handled
 * there.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

final class ImageUploadAltThread extends java.lang.Thread {
	final UploadResultHandler handler;

	ImageUploadAltThread(UploadResultHandler parent) {
		super();
		handler = parent;
	}

	@Override
	public void run() {
		// This reads `photoBitmap` off the UI thread, so the bitmap must be set before the thread
		// starts.
		String hexString = ImageUtils.bitmapToHexString(handler.activity.photoBitmap);

		handler.activity.uploadRealNameFile(hexString, "jpg");

		Message msg = new Message();
		msg.what = 3;
		handler.activity.uiHandler.sendMessage(msg);
	}
}
