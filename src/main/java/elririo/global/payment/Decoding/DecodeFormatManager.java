package elririo.global.payment.Decoding;

import com.google.zxing.BarcodeFormat;

import java.util.Vector;

/**
 * The sets of barcode formats the decode thread asks the reader for when the caller names none.
 */
final class DecodeFormatManager {

	/** 一维条码 (product codes and industrial codes) */
	static final Vector<BarcodeFormat> ONE_D_FORMATS;
	/** 二维码 */
	static final Vector<BarcodeFormat> QR_CODE_FORMATS;
	/**
	 * Each set is one shared static Vector, so adding to one changes it for every later decode.
	 */
	static final Vector<BarcodeFormat> DATA_MATRIX_FORMATS;

	static {
		// The capacity of 8 matches the eight 1D formats added below.
		ONE_D_FORMATS = new Vector<BarcodeFormat>(8);
		ONE_D_FORMATS.add(BarcodeFormat.UPC_A);
		ONE_D_FORMATS.add(BarcodeFormat.UPC_E);
		ONE_D_FORMATS.add(BarcodeFormat.EAN_13);
		ONE_D_FORMATS.add(BarcodeFormat.EAN_8);
		ONE_D_FORMATS.add(BarcodeFormat.CODE_39);
		ONE_D_FORMATS.add(BarcodeFormat.CODE_93);
		ONE_D_FORMATS.add(BarcodeFormat.CODE_128);
		ONE_D_FORMATS.add(BarcodeFormat.ITF);
		QR_CODE_FORMATS = new Vector<BarcodeFormat>(1);
		QR_CODE_FORMATS.add(BarcodeFormat.QR_CODE);
		DATA_MATRIX_FORMATS = new Vector<BarcodeFormat>(1);
		DATA_MATRIX_FORMATS.add(BarcodeFormat.DATA_MATRIX);
	}

	private DecodeFormatManager() {
	}
}
