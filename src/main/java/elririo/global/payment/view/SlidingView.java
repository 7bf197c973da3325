package elririo.global.payment.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Holds the content view of a SlidingMenu above its menu view. toggle() slides the content to
 * the right by the menu's width, uncovering the menu on the left, and slides it back the next
 * time.
 */
public class SlidingView extends ViewGroup {

	private static final int SLIDE_DURATION = 300;

	/**
	 * The only child. setView replaces it.
	 */
	private View contentView;
	/**
	 * Never added as a child. Only its width is used.
	 */
	private View menuView;
	private final Scroller scroller;

	public SlidingView(Context context) {
		super(context);
		scroller = new Scroller(context);
	}

	/** Sets the view that slides. */
	public void setView(View view) {
		if (contentView != null) {
			removeView(contentView);
		}
		contentView = view;
		addView(contentView);
	}

	/** Sets the menu uncovered by sliding; its width is how far the content slides. */
	public void setMenuView(View view) {
		menuView = view;
	}

	/** Opens the menu when it is closed, closes it when it is open. */
	public void toggle() {
		// Before layout, or with no menu, the width is 0, and toggle moves nothing.
		int menuWidth = menuView == null ? 0 : menuView.getWidth();
		int startX = getScrollX();
		// A negative scroll moves the content right: a 300 px menu gives -300. Any non-zero
		// scroll, mid-slide too, counts as open.
		int targetX = startX == 0 ? -menuWidth : 0;
		// The distance is target minus start, e.g. 0 to -300 gives -300.
		scroller.startScroll(startX, 0, targetX - startX, 0, SLIDE_DURATION);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Called on each draw. It keeps requesting frames until the scroller is done.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (contentView != null) {
			// The content is given this view's full size.
			contentView.measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (contentView != null) {
			// Laid out at 0,0. Sliding works by scrolling this view, not by moving the child.
			contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
		}
	}
}
