/*
 * A logout click only calls MainToolActivity.showDialog with the owning activity; nothing else is
 * done here.
 */
package elririo.global.payment.ui;

import android.view.View;

/**
 * 退出当前的账号
 */
final class LogoutClickListener implements View.OnClickListener {
    final MainToolActivity activity;
    LogoutClickListener(MainToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainToolActivity.showDialog(activity);
    }
}
