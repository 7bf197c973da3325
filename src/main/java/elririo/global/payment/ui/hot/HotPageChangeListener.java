/*
 * Moves the highlighted dot as the banner pager changes page. It remembers the last selected
 * position so that only that one dot is reset to the normal background.
 */
package elririo.global.payment.ui.hot;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import elririo.global.payment.R;

final class HotPageChangeListener implements OnPageChangeListener {

	/**
	 * Starts at 0, the page a ViewPager shows first.
	 */
	private int currentPosition;

	final HotActivity activity;

	private HotPageChangeListener(HotActivity activity) {
		this.activity = activity;
		currentPosition = 0;
	}

	/**
	 * The byte argument is unused; this constructor only delegates to the private one.
	 */
	HotPageChangeListener(HotActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		((View) activity.dotViews.get(currentPosition))
				.setBackgroundResource(R.drawable.dot_normal);
		((View) activity.dotViews.get(position))
				.setBackgroundResource(R.drawable.dot_focused);

		currentPosition = position;
	}
}
