/*
 * Click listener for a manual update check: it sets updateStatus to 1 and starts a
 * VersionCheckTask through its two-argument constructor, which shows a progress dialog.
 */
package elririo.global.payment.ui.version;

import android.view.View;

/**
 * 版本更新 按钮监听
 * 
 */
final class CheckUpdateListener implements View.OnClickListener {

    final VersionInfoActivity activity;

    CheckUpdateListener(VersionInfoActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View paramView) {
		VersionCheckTask.updateStatus = 1;
		// 检查版本
		VersionCheckTask task = new VersionCheckTask(activity, (byte) 0);
		task.execute("");
    }
}
