/*
 * Animation listener that passes the splash activity to SplashActivity.startLogin once the
 * animation ends. Start and repeat events are ignored.
 */
package elririo.global.payment.ui;

import android.view.animation.Animation;

final class SplashAnimationListener implements android.view.animation.Animation.AnimationListener {

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        SplashActivity.startLogin(activity);
    }


    final SplashActivity activity;

    SplashAnimationListener(SplashActivity splashactivity) {
        activity = splashactivity;
    }
}
