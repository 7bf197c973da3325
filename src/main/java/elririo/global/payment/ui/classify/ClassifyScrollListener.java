/*
 * Keeps the background image and bottom layout mutually exclusive as the lazy scroll view reports
 * its position. At the top the bottom layout shows; while scrolling or at the bottom the image
 * shows instead.
 */
package elririo.global.payment.ui.classify;

import android.view.View;

import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.view.ScrollListener;

final class ClassifyScrollListener implements ScrollListener
{
    final ClassifyActivity	activity;

    ClassifyScrollListener(final ClassifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTop()
    {
        DeviceUtil.logSilently();
        this.activity.backgroundImage.setVisibility(View.GONE);
        this.activity.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrolling()
    {
        DeviceUtil.logSilently();
        this.activity.backgroundImage.setVisibility(View.VISIBLE);
        this.activity.bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Same state as onScrolling, so reaching the end does not bring the bottom layout back.
     */
    @Override
    public void onBottom()
    {
        this.activity.backgroundImage.setVisibility(View.VISIBLE);
        this.activity.bottomLayout.setVisibility(View.GONE);
    }
}
