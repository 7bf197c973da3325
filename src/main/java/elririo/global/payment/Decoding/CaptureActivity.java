package elririo.global.payment.Decoding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;

/**
 * The screen a scan runs in (the gift-card code scan and the payee's card scan): it shows the
 * viewfinder, owns the CaptureHandler and receives the decoded result. The last three methods
 * are the ones every Activity already has.
 */
public interface CaptureActivity {

	ViewfinderView getViewfinderView();

	/** the CaptureHandler, to which the decode thread posts its results */
	Handler getHandler();

	void handleDecode(Result rawResult, Bitmap barcode);

	void drawViewfinder();

	/**
	 * These three have the same signatures as Activity's own, so an Activity implements them
	 * without extra code.
	 */
	void setResult(int resultCode, Intent data);

	void finish();

	void startActivity(Intent intent);
}
