/*
 * Animation listener for the first splash fade: when that fade ends, it calls the
 * VersionCheckTask's startSplashTransition, which plays a second fade and then leads on to login.
 */
package elririo.global.payment.ui.version;

import android.view.animation.Animation;

/**
 * SplashActivity启动动画 AnimationListener
 * 
 */
final class AnimationRetryListener implements Animation.AnimationListener {

	final VersionCheckTask task;

	/**
	 * @param versionCheckTask
	 */
	AnimationRetryListener(VersionCheckTask versionCheckTask) {
		this.task = versionCheckTask;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		task.startSplashTransition();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) { 
	}

	@Override
	public final void onAnimationStart(Animation animation) { 
	}
}
