/*
 * Supplies the banner pages from the activity's pageViews list to the ViewPager, using each page's
 * own view as the key object the pager tracks.
 */
package elririo.global.payment.ui.hot;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class HotPagerAdapter extends PagerAdapter {
	final HotActivity activity;

	private HotPagerAdapter(HotActivity activity) {
		this.activity = activity;
	}

	HotPagerAdapter(HotActivity activity, byte marker) {
		this(activity);
	}

	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public final void finishUpdate(View container) {

	}

	@Override
	public final int getCount() {
		// Read live from the activity, so pageViews must be filled before this adapter is set on
		// the pager.
		return activity.pageViews.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) activity.pageViews.get(position));

		// The view itself is returned as the page key, which is why isViewFromObject can compare
		// by identity and destroyItem can cast the key back to a View.
		return activity.pageViews.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {

		return view == object;
	}

	@Override
	public final void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public final Parcelable saveState() {
		return null;
	}

	@Override
	public final void startUpdate(View container) {

	}
}
