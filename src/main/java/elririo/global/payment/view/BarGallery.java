package elririo.global.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 
 *  大-中-小广告条 处理
 * 
 */
public class BarGallery extends Gallery {

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public BarGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Turns off per-child static transformations, so every item is drawn without scaling.
		setStaticTransformationsEnabled(false);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public BarGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(false);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public BarGallery(Context context) {
		super(context);
		setStaticTransformationsEnabled(false);
	}

	/**
	 * OnFling动作
	 * 
	 * @param e1 起点事件
	 * @param e2 终点事件
	 * @param vX X轴移动速度
	 * @param vY Y轴移动速度
	 * @return false
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) { 
		// Returning false means a fling moves the bar only by normal scrolling, never by the
		// larger fling jump. Each swipe then advances about one item.
		return false;
	}
}
