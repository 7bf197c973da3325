/*
 * ScrollView that can pass its scroll events to a ScrollListener. setupScrollTracking must run
 * after the first child is added, because only then are the ScrollTouchListener and ScrollHandler
 * installed. touchUp starts true and is set true again whenever an up event passes interception.
 */
package elririo.global.payment.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * LazyScrollView
 * 
 */
public class LazyScrollView extends ScrollView {
	/**
	 * 触屏事件标识
	 */
	boolean touchUp = false;

	/**
	 * 子view
	 */
	View childView;

	/**
	 * 事件管理器
	 */
	Handler scrollHandler;

	/**
	 * OnTouchListener
	 */
	OnTouchListener touchListener = new ScrollTouchListener(this);

	/**
     * 滚动监听事件 
     */
	ScrollListener scrollListener;

	/**
	 * GestureDetector
	 */
	private GestureDetector gestureDetector = new GestureDetector(new ScrollGestureListener(this));

	/**
	 * 构造函数
	 * @param context
	 * @param attr
	 */
	public LazyScrollView(Context context, AttributeSet attr) {
		super(context, attr);
		touchUp = true;
	}

	/**
	 * 设置滚动监听
	 */
	public final void setupScrollTracking() {
		// Without a child, neither the touch listener nor the handler is created, so no tracking
		// happens.
		childView = getChildAt(0);
		if (childView != null) {
			setOnTouchListener(touchListener);
			scrollHandler = new ScrollHandler(this);
		}
	}

	/**
	 * 设置监听器
	 * @param listener 滚动监听事件
	 */
	public final void setScrollListener(ScrollListener listener) {
		scrollListener = listener;
	}

	@Override
    public int computeVerticalScrollOffset() { 
		return super.computeVerticalScrollOffset();
	}

	@Override
    public int computeVerticalScrollRange() { 
		// Returns the vertical scroll range as ScrollView normally reports it.
		return super.computeVerticalScrollRange();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_UP) { 
			touchUp = true;
		}

		// Intercepts only when ScrollView would and the gesture detector also consumes the event;
		// because of the &&, the detector never sees events that ScrollView declines.
		return super.onInterceptTouchEvent(e)
				&& gestureDetector.onTouchEvent(e);
	}
}
