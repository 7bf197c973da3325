/*
 * Ends the first half of the card flip. When the rotation ends, it posts FlipRunnable to rotate
 * the view back in and swaps which side is visible. showGallery chooses between the card gallery
 * and the barcode container. On the barcode side, the phone row is shown only when mobileNo is
 * non-empty.
 */
package elririo.global.payment.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * 翻转动画监听
 */
final class FlipAnimationListener implements Animation.AnimationListener {
    final LoginActivity activity;
    private final View view;
    private final int position;

    FlipAnimationListener(LoginActivity activity, View view) {
        this.activity = activity;
        // position is fixed at 0, so FlipRunnable always takes its non-negative branch and focuses
        // zxingLayout.
        this.position = 0;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        view.post(new FlipRunnable(activity, position, view));
        activity.setVcnPanelVisible(false);

        if (activity.showGallery) {
            activity.gallery.setVisibility(View.VISIBLE);
            activity.zxingContainer.setVisibility(View.GONE);
        } else {
            activity.gallery.setVisibility(View.GONE);
            activity.zxingContainer.setVisibility(View.VISIBLE);

            if ("".equals(activity.mobileNo)) {
                activity.mobileLayout.setVisibility(View.GONE);
            } else {
                activity.mobileLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
