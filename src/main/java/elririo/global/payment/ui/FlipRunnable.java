/*
 * Plays the second half of the flip: a 500 ms Rotate3dAnimation from -90.0f to 0.0f around the
 * view's centre, decelerating and held at its final state.
 */
package elririo.global.payment.ui;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import elririo.global.payment.util.Rotate3dAnimation;

/**
 * 放置或移除3D效果的类
 */
final class FlipRunnable implements Runnable {
    final LoginActivity activity;
    private final View view;
    private final int position;

    public FlipRunnable(LoginActivity activity, int position, View view) {
        this.activity = activity;
        this.position = position;
        this.view = view;
    }

    @Override
    public final void run() {
        // Size is read when the posted runnable runs, after layout, so a 300x200 view pivots at
        // (150, 100).
        final float centerX = view.getWidth() / 2.0f;
        final float centerY = view.getHeight() / 2.0f;
        Rotate3dAnimation rotation;
        // Both branches build the same rotation; only a non-negative position moves focus to
        // zxingLayout.
        if (position >= 0) {
            activity.zxingLayout.requestFocus();
            rotation = new Rotate3dAnimation(-90.0f, 0.0f, centerX, centerY, false);
        } else {
            rotation = new Rotate3dAnimation(-90.0f, 0.0f, centerX, centerY,  false);
        }
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(rotation);
    }
}
