package elririo.global.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 高度完全展开的GridView
 * 
 */
public class MyGridView extends GridView {

	/**
	 * 构造函数
	 * @param context 
	 */
	public MyGridView(Context context) {
		super(context);
	}

	/**
	 * 构造函数
	 * @param context
	 * @param attrs
	 */
	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 构造函数
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 处理Spec
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with the largest size a MeasureSpec can hold lets the grid measure every row at
		// full height, so it can sit inside a scroll view.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * 拦截滑动的触屏动作
	 * 
	 * @param event
	 *            触屏动作
	 * @return 触屏动作
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// Consumes every move so the grid never scrolls by itself, while taps still reach its
			// items.
			return true;
		} else {
			return super.onTouchEvent(event);
		}
	}
}
