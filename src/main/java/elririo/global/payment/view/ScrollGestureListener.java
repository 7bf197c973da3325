package elririo.global.payment.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Lets a LazyScrollView take over a touch only for mainly vertical scrolling, so sideways
 * swipes still reach the views inside it.
 */
final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

	final LazyScrollView scrollView;

	ScrollGestureListener(LazyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Equal distances, as on a 45-degree diagonal, count as sideways and are not taken.
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
