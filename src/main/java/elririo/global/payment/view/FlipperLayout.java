/*
 * Two-pane drawer layout. Every child is stacked at the top-left, and child 1 is scrolled sideways
 * to uncover child 0 beneath it. A drag is followed only when it starts within edgeWidth of the
 * left edge while closed, or of the right edge while open. On release, a fast fling or the
 * finger's position decides whether Scroller animates child 1 open, leaving edgeWidth of it
 * visible, or closed; computeScroll applies each animation frame. At least two children are
 * required, since child 1 is used directly.
 */
package elririo.global.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Flipper效果布局
 * 
 */
public class FlipperLayout extends ViewGroup {

	/**
	 * 0 means closed and 1 open; it is set when an animation starts, not when it ends.
	 */
	private int state = 0;
	/**
	 * Set to 1 when a touch arrives while Scroller is still animating; such touches are refused.
	 */
	private int scrolling = 0;

	/**
	 * Set to 1 when the current gesture began in an edge zone; only such gestures open or close
	 * the drawer on release.
	 */
	private int dragStart = 0;
	/**
	 * Last horizontal velocity in px/s recorded on ACTION_MOVE in onTouchEvent; a positive value
	 * means rightward.
	 */
	private int flingVelocity = 0;
	/**
	 * Set when a touch starts on the right edge while open. If no move clears it in
	 * onInterceptTouchEvent, ACTION_UP in dispatchTouchEvent closes the drawer, so a tap on that
	 * edge closes it.
	 */
	private boolean flipOpen = false;

	private Scroller scroller;
	private VelocityTracker velocityTracker;

	/**
	 * Width of the edge hit zones, and of child 1 left showing when open: the system's edge slop.
	 */
	private int edgeWidth;
	private MarkerInterface listener;
	private Showable popup;

	/**
	 * 构造函数
	 * @param context
	 * @param attr
	 */
	public FlipperLayout(final Context context, final AttributeSet attr) {
		super(context, attr);
		scroller = new Scroller(context);
		edgeWidth = ViewConfiguration.get(context).getScaledEdgeSlop();
	}

	/**
	 * 构造函数
	 * @param context
	 * @param attr
	 * @param defStyle
	 */
	public FlipperLayout(final Context context, final AttributeSet attr, int defStyle) {
		super(context, attr, defStyle);
		scroller = new Scroller(context);
		edgeWidth = ViewConfiguration.get(context).getScaledEdgeSlop();
	}

	/**
	 * 重置速度追踪器
	 */
	private void resetVelocityTracker() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/**
	 * 追踪速度 
	 *
	 *@param event
	 */
	private void trackVelocity(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}

		velocityTracker.addMovement(event);
	}

	@Override
	public void computeScroll() {
		super.computeScroll();
		// computeScrollOffset advances the animation; each new offset goes to child 1, and another
		// frame is requested until the animation finishes.
		if (scroller.computeScrollOffset()) {
			getChildAt(1).scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		} else {
			if (state == 1) {
				if (listener != null) {
					MarkerInterface openListener = listener;
				}
			} else if (state == 0) {
				if (popup != null) {
					popup.show();
				}
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {

		trackVelocity(e);
		switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// A touch that lands during a running animation is dropped entirely by returning
				// false.
				scrolling = scroller.isFinished() ? 0 : 1;
				if (scrolling == 0) {
					int eventX = (int)e.getX();
					int ps = getWidth();
					// With a width of 480 and edgeWidth of 24, a closed drawer accepts x <= 24 and
					// an open one accepts x >= 456.
					if ((eventX <= edgeWidth && state == 0 && scrolling == 0)
					        || eventX >= ps - edgeWidth && state == 1
					        && scrolling == 0) {

						if (state == 1) {
							flipOpen = true;
						}

						dragStart = 1;
					} else {
						flipOpen = false;
						dragStart = 0;
					}
				} else {
					return false;
				}

				break;
			case MotionEvent.ACTION_MOVE:

				velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.getMaximumFlingVelocity());
				// While an edge drag stays within edgeWidth of the right side, the move is
				// consumed here and never reaches the children.
				if (dragStart == 1 && getWidth() - (int)e.getX() < edgeWidth) {
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				resetVelocityTracker();
				if (flipOpen) {
					flipOpen = false;
					state = 0;
					// Scrolls child 1 from its current offset back to 0 over 800 ms, closing the
					// drawer.
					scroller.startScroll(getChildAt(1).getScrollX(), 0, -getChildAt(1).getScrollX(), 0, 800);
					invalidate();
				}
				break;
		}

		return super.dispatchTouchEvent(e);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		trackVelocity(event);
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				flipOpen = false;
				velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.getMaximumFlingVelocity());
				// Takes over an edge drag once horizontal speed exceeds 200 px/s, so onTouchEvent
				// receives the rest of the gesture.
				if (dragStart == 1 && Math.abs(velocityTracker.getXVelocity()) > 200) {
					return true;
				}

				break;
			case MotionEvent.ACTION_DOWN:
				scrolling = scroller.isFinished() ? 0 : 1;
				if (scrolling == 1) {
					return false;
				}
				break;
			case MotionEvent.ACTION_UP:
				resetVelocityTracker();

				// Releasing an edge gesture while open is intercepted as well.
				if (dragStart == 1 && state == 1) {
					return true;
				}
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3,
	        int arg4) {
		// Every child sits at (0, 0) at its measured size; only child 1's scroll offset separates
		// the panes.
		for (int index = 0; index < getChildCount(); index++) {
			View child = getChildAt(index);
			child.layout(0, 0, child.getMeasuredWidth(),
			        child.getMeasuredHeight());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Takes the full spec sizes and passes the same specs to each child, so every child is as
		// large as this layout.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
		        MeasureSpec.getSize(heightMeasureSpec));
		for (int index = 0; index < getChildCount(); index++) {
			getChildAt(index).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		trackVelocity(event);

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				scrolling = scroller.isFinished() ? 0 : 1;
				if (scrolling == 1) {
					return false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				velocityTracker.computeCurrentVelocity(1000, ViewConfiguration.getMaximumFlingVelocity());
				flingVelocity = (int)velocityTracker.getXVelocity();
				// Child 1 follows the finger: a touch x of 300 gives scrollX -300, shifting its
				// content 300 px to the right.
				getChildAt(1).scrollTo(-(int)event.getX(), 0);
				break;
			case MotionEvent.ACTION_UP:
				if (dragStart != 1) {
					break;
				}
				// A fling faster than 2000 px/s to the right opens the drawer, and one below -2000
				// closes it, each in 250 ms. Otherwise, release left of the middle closes and
				// release right of it opens, each in 800 ms.
				if (flingVelocity > 2000) {
					state = 1;
					// The open target is scrollX = -(width - edgeWidth). From -300 with a width of
					// 480 and edgeWidth of 24, dx = -(480 - 300 - 24) = -156, ending at -456 and
					// leaving 24 px of child 1 in view.
					scroller.startScroll(getChildAt(1).getScrollX(), 0, -(getWidth() - Math.abs(getChildAt(1).getScrollX()) - edgeWidth), 0, 250);
					invalidate();
					break;
				} else if (flingVelocity < -2000) {
					state = 0;
					scroller.startScroll(getChildAt(1).getScrollX(), 0, -getChildAt(1).getScrollX(), 0, 250);
					invalidate();
					break;
				}

				if (event.getX() < getWidth() / 2) {
					state = 0;
					scroller.startScroll(getChildAt(1).getScrollX(), 0, -getChildAt(1).getScrollX(), 0, 800);
					invalidate();
				} else {
					state = 1;
					scroller.startScroll(getChildAt(1).getScrollX(), 0, -(getWidth() - Math.abs(getChildAt(1).getScrollX()) - edgeWidth), 0, 800);
					invalidate();
				}
				break;
		}
		return super.onTouchEvent(event);
	}
}
