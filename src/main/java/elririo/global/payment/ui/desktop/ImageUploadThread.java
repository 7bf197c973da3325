/*
 * Does the same as `ImageUploadAltThread`: it hex-encodes `photoBitmap`, uploads it as "jpg", then
 * posts message 3 to the activity's `uiHandler` for result handling.
 */
package elririo.global.payment.ui.desktop;

import android.os.Message;

/**
 * 
 * 图片上传线程
 */
final class ImageUploadThread extends java.lang.Thread {
	final UploadResultHandler handler;

	ImageUploadThread(UploadResultHandler parent) {
		super();
		handler = parent;
	}

	@Override
	public void run() {
		String hexString = ImageUtils.bitmapToHexString(handler.activity.photoBitmap);

		handler.activity.uploadRealNameFile(hexString, "jpg");

		Message msg = new Message();
		msg.what = 3;
		handler.activity.uiHandler.sendMessage(msg);
	}
}
