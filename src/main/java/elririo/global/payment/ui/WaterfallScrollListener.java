package elririo.global.payment.ui;

import android.view.View;

import elririo.global.payment.util.DeviceUtil;
import elririo.global.payment.view.ScrollListener;

/**
 * 主页滚动监听
 */
final class WaterfallScrollListener implements ScrollListener {
    final MainActivity activity;
    WaterfallScrollListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTop() {
        DeviceUtil.logSilently();
        activity.backgroundImage.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onScrolling() {
        DeviceUtil.logSilently();
        activity.backgroundImage.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onBottom() {
        // The pre-increment advances startIndex before the call, so the next page is loaded, e.g.
        // index 1 becomes 2 with the same pageSize.
        activity.fillColumns(++activity.startIndex, activity.pageSize);
        activity.backgroundImage.setVisibility(View.VISIBLE);
        activity.bottomLayout.setVisibility(View.GONE);
    }
}
