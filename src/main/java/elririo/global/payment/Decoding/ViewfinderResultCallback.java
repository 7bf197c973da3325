package elririo.global.payment.Decoding;

import com.a.a.p;
import com.a.a.q;

/**
 * Forwards points the decoder reports to the viewfinder so it can draw them while a frame is
 * scanned.
 */
public final class ViewfinderResultCallback implements q {

	private final ViewfinderView viewfinderView;

	public ViewfinderResultCallback(ViewfinderView viewfinderView) {
		this.viewfinderView = viewfinderView;
	}

	@Override
	public void a(p dot) {
		viewfinderView.addPossibleResultPoint(dot);
	}

}
