package elririo.global.payment.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import elririo.global.payment.R;

/**
 * ViewPager 监听
 */
final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;
    private int currentPage;

    BannerPageChangeListener(MainActivity activity) {
        this.activity = activity;
        // Starts at 0, assuming the pager opens on its first page.
        this.currentPage = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Unfocuses the previous dot before focusing the new one; indicators needs one View per page
     * index, or get throws.
     */
    @Override
    public final void onPageSelected(int arg0) {
        ((View) activity.indicators.get(currentPage)).setBackgroundResource(R.drawable.dot_normal);
        ((View) activity.indicators.get(arg0)).setBackgroundResource(R.drawable.dot_focused);

        currentPage = arg0;
    }
}
