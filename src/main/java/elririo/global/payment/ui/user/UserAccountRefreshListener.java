/*
 * Click listener that toggles the user account activity's sliding menu; its click makes no network
 * call and refreshes nothing.
 */
package elririo.global.payment.ui.user;

import android.view.View;

/**
 * 点击切换侧滑菜单
 */
final class UserAccountRefreshListener implements View.OnClickListener {
    final UserAccountActivity activity;

    UserAccountRefreshListener(UserAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.slidingMenu.toggleMenu();
    }
}
