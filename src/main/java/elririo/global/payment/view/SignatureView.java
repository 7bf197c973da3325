package elririo.global.payment.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import elririo.global.payment.config.GlobalApplication;
import elririo.global.payment.util.DeviceUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: the finger's strokes are drawn in black on a white, screen-sized bitmap. The
 * bitmap returned by getBitmap() is the one drawn on, so it always holds the current signature.
 */
public class SignatureView extends View {

	/**
	 * Sized once to the screen in pixels. Strokes outside it are not kept.
	 */
	private final Bitmap bitmap;
	private final Canvas bitmapCanvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastX;
	private float lastY;
	private boolean signed;

	public SignatureView(Context context) {
		super(context);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// createBitmap rejects a zero size, so each side is at least 1.
		bitmap = Bitmap.createBitmap(Math.max(1, metrics.widthPixels), Math.max(1, metrics.heightPixels),
				Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(bitmap);
		bitmapCanvas.drawColor(Color.WHITE);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		// 4 dp, and never under 3 px: density 1.0 gives 4 px, density 0.5 gives 3 px.
		paint.setStrokeWidth(Math.max(3f, 4f * metrics.density));
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
	}

	/** The bitmap the signature is drawn on. */
	public Bitmap getBitmap() {
		return bitmap;
	}

	/** Wipes the signature. */
	public void clear() {
		bitmapCanvas.drawColor(Color.WHITE);
		signed = false;
		invalidate();
	}

	/** Whether anything has been drawn since the view was made or cleared. */
	public boolean hasSignature() {
		return signed;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (getParent() != null) {
				// Keeps a scrolling parent from taking over the stroke.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			// A tap alone draws a dot and counts as a signature.
			bitmapCanvas.drawPoint(x, y, paint);
			signed = true;
			break;
		case MotionEvent.ACTION_MOVE:
			// The points batched since the last event are joined in order, so fast strokes stay
			// smooth.
			for (int i = 0; i < event.getHistorySize(); i++) {
				float hx = event.getHistoricalX(i);
				float hy = event.getHistoricalY(i);
				bitmapCanvas.drawLine(lastX, lastY, hx, hy, paint);
				lastX = hx;
				lastY = hy;
			}
			bitmapCanvas.drawLine(lastX, lastY, x, y, paint);
			signed = true;
			break;
		default:
			break;
		}
		// Set on every action, so the next MOVE starts from here.
		lastX = x;
		lastY = y;
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Drawn at 0,0 without scaling.
		canvas.drawBitmap(bitmap, 0, 0, null);
	}

	/**
	 * Null when there is no application instance. Save and load then do nothing.
	 */
	private static File cacheFile(String name) {
		GlobalApplication app = GlobalApplication.getInstance();
		if (app == null) {
			return null;
		}
		// The same name overwrites the earlier file.
		return new File(app.getCacheDir(), name + ".png");
	}

	/** Saves the bitmap as a PNG under the name in the app's cache directory. */
	public static void saveBitmap(Bitmap bitmap, String name) {
		File file = cacheFile(name);
		if (bitmap == null || file == null) {
			return;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (IOException e) {
			// Failures are reported and swallowed, and the caller is not told.
			DeviceUtil.reportSilently();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					DeviceUtil.reportSilently();
				}
			}
		}
	}

	/** The bitmap saved under the name, or null if there is none. */
	public static Bitmap getCachedBitmap(String name) {
		File file = cacheFile(name);
		if (file == null || !file.exists()) {
			return null;
		}
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			// decodeStream gives null for a file that is not an image.
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			DeviceUtil.reportSilently();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					DeviceUtil.reportSilently();
				}
			}
		}
	}
}
