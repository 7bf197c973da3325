/*
 * Passed to the decoder as a hint, it forwards each possible result point the reader reports to
 * the viewfinder view, for it to draw.
 */
package elririo.global.payment.Decoding;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultCallback implements ResultPointCallback {

	private final ViewfinderView viewfinderView;

	public ViewfinderResultCallback(ViewfinderView viewfinderView) {
		this.viewfinderView = viewfinderView;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint dot) {
		viewfinderView.addPossibleResultPoint(dot);
	}

}
