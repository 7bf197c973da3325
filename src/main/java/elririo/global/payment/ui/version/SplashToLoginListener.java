/*
 * Animation listener that startSplashTransition attaches. When the second splash fade ends, it
 * opens LoginActivity with a slide-left transition and closes the splash screen.
 */
package elririo.global.payment.ui.version;

import android.content.Intent;
import android.view.animation.Animation;

import elririo.global.payment.R;
import elririo.global.payment.ui.LoginActivity;
import elririo.global.payment.ui.SplashActivity;

/**
 * SplashToLoginListener，启动页面动画时间监听事件，跳转到登录
 * 
 */
final class SplashToLoginListener implements Animation.AnimationListener {

	final VersionCheckTask task;

	/**
	 * @param versionCheckTask
	 */
	SplashToLoginListener(VersionCheckTask versionCheckTask) {
		this.task = versionCheckTask;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// 动画结束，跳转到登录
		Intent intent = new Intent();
		// Both casts below require task.context to be a SplashActivity; this listener is only
		// created on the startup path, where it is one.
		intent.setClass(task.context, LoginActivity.class);
		// overridePendingTransition has to follow startActivity to apply to this switch, and
		// finish removes the splash screen from the back stack so Back does not return to it.
		task.context.startActivity(intent);
		((SplashActivity)task.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		((SplashActivity)task.context).finish();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) { 
	}

	@Override
	public final void onAnimationStart(Animation animation) { 
	}
}
