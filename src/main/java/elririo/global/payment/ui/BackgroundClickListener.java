package elririo.global.payment.ui;

import android.view.View;

/**
 * 显示底部布局
 */
final class BackgroundClickListener implements View.OnClickListener {
    final MainActivity activity;
    BackgroundClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // One-way switch: nothing in this listener shows the background image again.
        activity.backgroundImage.setVisibility(View.GONE);
        activity.bottomLayout.setVisibility(View.VISIBLE);
    }
}
