/*
 * Click handler that only calls BaseActivity.showDialog with the static current activity on each
 * click, and ignores the clicked view.
 */
package elririo.global.payment.ui;

import android.view.View;

final class DefaultClickListener implements View.OnClickListener {

    public final void onClick(View view) {
        BaseActivity.showDialog(BaseActivity.currentActivity);
    }

    final BaseActivity activity;

    DefaultClickListener(BaseActivity baseactivity1) {
        activity = baseactivity1;
    }
}
