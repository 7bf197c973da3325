package elririo.global.payment.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Watches the touches on a LazyScrollView: while a finger is down the view counts as touched;
 * when it is lifted the scroll position is checked a little later, once the scroll has settled.
 */
final class ScrollTouchListener implements View.OnTouchListener {

	/** Delay before the position is checked after the finger is lifted. */
	static final int CHECK_DELAY = 200;

	final LazyScrollView scrollView;

	ScrollTouchListener(LazyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// MOVE also clears the flag, so a check queued by an earlier lift is dropped while the
			// finger is down.
			scrollView.touchUp = false;
			break;
		case MotionEvent.ACTION_UP:
			scrollView.touchUp = true;
			if (scrollView.childView != null && scrollView.scrollListener != null) {
				// Every lift queues a check, and earlier ones are not removed. Only the touchUp
				// test in ScrollHandler drops them.
				scrollView.scrollHandler.sendMessageDelayed(
						scrollView.scrollHandler.obtainMessage(ScrollHandler.CHECK_POSITION), CHECK_DELAY);
			}
			break;
		default:
			break;
		}
		// the ScrollView still scrolls by itself
		return false;
	}
}
