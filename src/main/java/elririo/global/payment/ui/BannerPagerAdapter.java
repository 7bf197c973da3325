package elririo.global.payment.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播图片Adapter类，视图容器
 */
final class BannerPagerAdapter extends PagerAdapter {
    final MainActivity activity;
    BannerPagerAdapter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return activity.bannerViews.size();
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is the view itself, matching what instantiateItem returns.
        return arg0 == arg1;
    }

    @Override
    public final void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager)arg0).removeView((View)arg2);
    }

    /**
     * Adds an existing view instead of inflating one, so destroyItem must remove it before the
     * same view is added again.
     */
    @Override
    public final Object instantiateItem(View arg0, int arg1) {
        ((ViewPager)arg0).addView(activity.bannerViews.get(arg1));
        return activity.bannerViews.get(arg1);
    }

    @Override
    public final void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public final Parcelable saveState() {
        // No pager state is saved, and restoreState ignores whatever it is given.
        return null;
    }

    @Override
    public final void startUpdate(View arg0) {
    }

    @Override
    public final void finishUpdate(View arg0) {
    }
}
