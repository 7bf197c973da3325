/*
 * Full-screen view of the user's card number as a barcode in landscape or as a QR code in
 * portrait, chosen by the "islandscape" extra. The first touch release closes it.
 */
package elririo.global.payment.ui.qrpay;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.google.zxing.WriterException;

import elririo.global.payment.R;
import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.ui.BaseActivity;
import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.util.QrBitmapFactory;

/**
 * 显示二维码或者条形图，点击退出
 */

public class ZoomCodeActivity extends BaseActivity {

	/**
	 * Set to the newest instance in onCreate; it is a static field, so it can be read from
	 * anywhere in the app.
	 */
	public static ZoomCodeActivity instance = null;
	private boolean landscape = false; // 是否横屏
	private ImageView zoomImage; // 放大的二维码和条码
	private String cardNo = ""; // 用户的卡号
	private Bitmap codeBitmap = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode_zoom);
		instance = this;

		cardNo = ((GlobalApplication) getApplication()).getUserInfo().getCardNo();
		// 点击条形码看放大
		landscape = getIntent().getBooleanExtra("islandscape", false);
		if (landscape) { // 横屏
			// Orientation is requested only when it differs from landscape; the portrait case
			// leaves orientation unchanged.
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}

		try {
			if (landscape) { // 条形码
				codeBitmap = QrBitmapFactory.createBarcodeBitmap(cardNo);
				
			} else { // 二维码
				codeBitmap = QrBitmapFactory.createQrBitmap(cardNo);
			}
		} catch (WriterException e1) {
			DeviceUtil.reportSilently();
		}

		zoomImage = (ImageView) findViewById(R.id.zoomIV);
		zoomImage.setImageBitmap(codeBitmap); // 显示条形码或二维码
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// Any touch release finishes the activity, and the event is still passed to super.
		case MotionEvent.ACTION_UP:
			finish();
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
