package elririo.global.payment.Decoding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import elririo.global.payment.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描框: darkens the screen around the framing rectangle, draws its border, a blinking laser line
 * and the points the decoder reports; after a scan it shows the scanned frame in the rectangle.
 */
public final class ViewfinderView extends View {

	/**
	 * With 8 steps of ANIMATION_DELAY each, the laser blinks once every 0.8 s.
	 */
	private static final int[] SCANNER_ALPHA = { 0, 64, 128, 192, 255, 192, 128, 64 };
	private static final long ANIMATION_DELAY = 100L;
	private static final int OPAQUE = 0xFF;
	private static final int MASK_COLOR = 0x60000000; // 扫描框外的遮罩
	private static final int RESULT_COLOR = 0xB0000000; // 显示结果时的遮罩
	private static final int FRAME_COLOR = 0xFFFFFFFF; // 扫描框边线
	private static final int LASER_COLOR = 0xFFCC0000; // 扫描线
	private static final int POINT_COLOR = 0xC0FFFF00; // 可能的定位点
	private static final int MAX_POINTS = 20;

	private final Paint paint = new Paint();
	private Bitmap resultBitmap;
	private int scannerAlpha;
	private List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
	private List<ResultPoint> lastPossibleResultPoints;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		CameraManager cameraManager = CameraManager.get();
		// Before CameraManager.init, or before the camera was opened once, nothing is drawn and no
		// redraw is scheduled.
		Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
		if (frame == null) {
			return;
		}
		int width = getWidth();
		int height = getHeight();

		// 扫描框外部的遮罩
		paint.setColor(resultBitmap != null ? RESULT_COLOR : MASK_COLOR);
		canvas.drawRect(0, 0, width, frame.top, paint);
		// The +1 is needed because the frame border is drawn up to right + 1 and bottom + 1, so
		// the mask starts just outside it.
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		if (resultBitmap != null) {
			// 扫描结果: the scanned frame fills the rectangle
			paint.setAlpha(OPAQUE);
			canvas.drawBitmap(resultBitmap, null, frame, paint);
			return;
		}

		paint.setColor(FRAME_COLOR);
		// Each side of the border is 2 px wide, drawn inside the rectangle.
		canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
		canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
		canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
		canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);

		// 中间闪烁的扫描线
		paint.setColor(LASER_COLOR);
		paint.setAlpha(SCANNER_ALPHA[scannerAlpha]);
		// The index wraps, 7 back to 0, so the alpha cycle repeats.
		scannerAlpha = (scannerAlpha + 1) % SCANNER_ALPHA.length;
		int middle = frame.height() / 2 + frame.top;
		canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, paint);

		// The decoder's points are in the coordinates of the cropped preview frame.
		Rect previewFrame = cameraManager.getFramingRectInPreview();
		// This maps preview coordinates onto the screen rectangle; for example, a 600 px frame
		// over a 400 px preview gives 1.5. Without a preview rect the points are drawn 1:1.
		float scaleX = previewFrame == null ? 1f : frame.width() / (float) previewFrame.width();
		float scaleY = previewFrame == null ? 1f : frame.height() / (float) previewFrame.height();
		List<ResultPoint> currentPossible;
		List<ResultPoint> currentLast;
		// The list is swapped under the lock that addPossibleResultPoint uses, so the decode
		// thread fills a fresh list while this one is drawn. The points drawn now are redrawn
		// small and half-faded next frame, and an empty round clears them.
		synchronized (this) {
			currentPossible = possibleResultPoints;
			currentLast = lastPossibleResultPoints;
			if (currentPossible.isEmpty()) {
				lastPossibleResultPoints = null;
			} else {
				possibleResultPoints = new ArrayList<ResultPoint>();
				lastPossibleResultPoints = currentPossible;
			}
		}
		paint.setColor(POINT_COLOR);
		paint.setAlpha(OPAQUE);
		for (ResultPoint point : currentPossible) {
			canvas.drawCircle(frame.left + point.getX() * scaleX, frame.top + point.getY() * scaleY, 6.0f, paint);
		}
		if (currentLast != null) {
			paint.setAlpha(OPAQUE / 2);
			for (ResultPoint point : currentLast) {
				canvas.drawCircle(frame.left + point.getX() * scaleX, frame.top + point.getY() * scaleY, 3.0f, paint);
			}
		}

		// Only the rectangle is redrawn, for the laser animation.
		postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
	}

	/** 重新显示扫描框 (drops the result bitmap) */
	public void drawViewfinder() {
		resultBitmap = null;
		invalidate();
	}

	/**
	 * Draw a bitmap with the result points highlighted instead of the live scanning display.
	 * @param barcode An image of the decoded barcode.
	 */
	public void drawResultBitmap(Bitmap barcode) {
		resultBitmap = barcode;
		invalidate();
	}

	/** called from the decode thread while it looks at a frame */
	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (this) {
			// At most 20 points are kept between two draws; further points are dropped.
			if (possibleResultPoints.size() < MAX_POINTS) {
				possibleResultPoints.add(point);
			}
		}
	}
}
