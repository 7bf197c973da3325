/*
 * Exposes a rectangular crop of a luminance byte buffer to ZXing as a LuminanceSource. The
 * constructor keeps the full buffer and the crop origin, and getMatrix, getRow and
 * renderCroppedGreyscaleBitmap each map a crop coordinate (x, y) to source index (top + y) *
 * dataWidth + left + x. The buffer must therefore hold at least dataWidth * dataHeight row-major
 * bytes.
 */
package elririo.global.payment.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/** 成像灰度源信息 **/
public final class PreviewLuminanceSource extends LuminanceSource {

	private final byte[] yuvData; // Y数据
	private final int dataWidth; // 图像数据的行宽
	private final int dataHeight; // 图像数据的高度
	private final int left; // left和top表示区域截取的起始位置
	private final int top;

	/**
	 * 成像灰度源信息
	 * @param yuvData Y数据
	 * @param dataWidth 图像数据的行宽
	 * @param dataHeight 图像数据的高度
	 * @param left,top,width,height 截取区域的起始位置和尺寸
	 */
	public PreviewLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight,
			int left, int top, int width, int height) {
		super(width, height);

		// Rejects a crop whose right or bottom edge passes the image, e.g. left 600 plus width 100
		// against a dataWidth of 640.
		if (left + width > dataWidth || top + height > dataHeight) {
			throw new IllegalArgumentException(
					"Crop rectangle does not fit within image data.");
		}

		this.yuvData = yuvData;
		this.dataWidth = dataWidth;
		this.dataHeight = dataHeight;
		this.left = left;
		this.top = top;
	}

	/**
	 * 裁剪GreyScale数据
	 * @return visibleData
	 */
	@Override
	public final byte[] getMatrix() {
		int visibleWidth = getWidth();
		int visibledHeight = getHeight();

		byte[] yuvData = this.yuvData;

		// 截取区域与整幅图像相同时，直接返回数据
		if (visibleWidth == dataWidth && visibledHeight == dataHeight) {
			return yuvData;
		}

		// 循环，把每行的实际数据拷贝出来，合并成有效图像数据
		int sourceOffset = top * dataWidth + left;
		// 有效数据区域总大小
		int visibleSize = visibleWidth * visibledHeight;
		byte[] visibleData = new byte[visibleSize];
		// Full-width rows lie back to back in the source, so one contiguous copy replaces the
		// per-row loop.
		if (visibleWidth == dataWidth) {
			// 行宽相同时一次拷贝全部数据
			System.arraycopy(yuvData, sourceOffset, visibleData, 0,
					visibleSize);
			return visibleData;
		}

		for (int y = 0; y < visibledHeight; y++) {
			System.arraycopy(yuvData, sourceOffset, visibleData, y
					* visibleWidth, visibleWidth);
			sourceOffset += dataWidth;
		}
		return visibleData;
	}

	/**
	 * 获取一行数据
	 * @param y 第y行
	 * @param row 可重用的存储空间
	 * @return rowData
	 */
	@Override
	public final byte[] getRow(int y, byte[] row) {
		if (y < 0 || y >= getHeight()) {
			throw new IllegalArgumentException(
					"Requested row is outside the image: " + y);
		}
		int width = getWidth();
		// 检查可重用的空间是否足够
		if (row == null || row.length < width) {
			row = new byte[width];
		}
		// Copy one row from original data
		int offset = (y + top) * dataWidth + left;
		System.arraycopy(yuvData, offset, row, 0, width);
		return row;
	}

	/**
	 * 渲染位图
	 * @return Bitmap
	 */
	public final Bitmap renderCroppedGreyscaleBitmap() {
		// 获取图像数据
		byte[] data = yuvData;
		int width = getWidth();
		int height = getHeight();
		int[] pixels = new int[width * height];

		// 行尾空余量
		int toNext = dataWidth - width;
		int inputOffset = top * dataWidth + left;
		int outputOffset = 0;

		// After each row, inputOffset skips toNext bytes, which is the part of the source row
		// outside the crop.
		for (int y = 0; y < height; y++, inputOffset += toNext) {
			for (int x = 0; x < width; x++, inputOffset++, outputOffset++) {
				// Y通道的灰度值，取值范围为［0，255］
				int grey = data[inputOffset] & 0xFF;

				// 把灰度值复制到R、G、B三个通道，并设为不透明
				pixels[outputOffset] = 0xFF000000 | (grey * 0x00010101);
			}
		}

		// 创建Bitmap
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
