package elririo.global.payment.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws the card number as a QR code and as a Code 128 bar code (ZXing).
 */
public final class QrBitmapFactory {

	private static final int QR_SIZE = 400;
	private static final int BARCODE_WIDTH = 600;
	private static final int BARCODE_HEIGHT = 160;

	private QrBitmapFactory() {
	}

	public static Bitmap createQrBitmap(String content) throws WriterException {
		// The bitmap takes the matrix's own width and height, not these constants.
		return toBitmap(new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE));
	}

	public static Bitmap createBarcodeBitmap(String content) throws WriterException {
		return toBitmap(new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, BARCODE_WIDTH, BARCODE_HEIGHT));
	}

	private static Bitmap toBitmap(BitMatrix matrix) {
		int width = matrix.getWidth();
		int height = matrix.getHeight();
		// One int per pixel, row by row: a 400 x 400 QR matrix gives 160,000 entries.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The stride equals the width because the array has no gap between rows.
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
