package elririo.global.payment.view;

import android.os.Handler;
import android.os.Message;

/**
 * Tells a LazyScrollView's listener whether the view is at the top, at the bottom or in between.
 * A check that arrives while a finger is on the view again is dropped.
 */
final class ScrollHandler extends Handler {

	static final int CHECK_POSITION = 1;

	final LazyScrollView scrollView;

	ScrollHandler(LazyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		// touchUp is false when a finger came down again during the delay, so that check is
		// dropped.
		if (msg.what != CHECK_POSITION || !scrollView.touchUp) {
			return;
		}
		ScrollListener listener = scrollView.scrollListener;
		if (listener == null || scrollView.childView == null) {
			return;
		}
		int scrollY = scrollView.getScrollY();
		// Bottom is tested before top, so content no taller than the view reports onBottom even at
		// scrollY 0.
		if (scrollView.childView.getMeasuredHeight() <= scrollY + scrollView.getHeight()) {
			listener.onBottom();
		} else if (scrollY == 0) {
			listener.onTop();
		} else {
			listener.onScrolling();
		}
	}
}
