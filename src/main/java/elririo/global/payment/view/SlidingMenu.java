package elririo.global.payment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 
 * Sliding Menu （主菜单栏）
 */
public class SlidingMenu extends RelativeLayout {

	private View menuView; 
	private SlidingView slindingView; 
	private int menuWidth;

	/**
	 * 构造函数
	 * @param context 上下文参数
	 */
	public SlidingMenu(Context context) {
		super(context);
	}

	/**
	 * 构造函数
	 * @param context 上下文参数
	 * @param attrs Attribute容器
	 */
	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 构造函数
	 * @param context 上下文参数
	 * @param attrs Attribute容器
	 * @param defStyle 默认风格
	 */
	public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 活动菜单的切换
	 */
	public final void toggleMenu() {  
		// Throws NullPointerException if setContentView has not yet created slindingView.
		slindingView.toggle();
	}

	/**
	 * 设置菜单宽度
	 * @param width 菜单宽度
	 */
	public final void setMenuWidth(int width) {
		// Must be set before setMenuView, because the width is only read when the menu is added.
		this.menuWidth = width;
	}

	/**
	 * 设置菜单视图
	 * @param view 菜单视图
	 */
	public final void setMenuView(View view) {
		LayoutParams relayout = new LayoutParams(menuWidth,
		        LayoutParams.MATCH_PARENT);
		// 添加菜单视图
		addView(view, relayout);
		this.menuView = view;
	}

	/**
	 * 设置内容视图
	 * @param content 内容视图
	 */
	public final void setContentView(View content) {

		// 添加RelativeLayout.LayoutParams 布局
		LayoutParams relayout = new LayoutParams(
		        LayoutParams.MATCH_PARENT,
		        LayoutParams.MATCH_PARENT);

		 
		this.slindingView = new SlidingView(getContext());

		// 添加滑动视图
		addView(slindingView, relayout);

		slindingView.setView(content);
		slindingView.invalidate();
		// Call setMenuView before this method, or SlidingView receives a null menu view.
		slindingView.setMenuView(this.menuView);
	}
}
