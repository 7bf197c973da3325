/*
 * Click handler that passes the static BaseActivity.currentActivity to BaseActivity.showDialog on
 * every click and ignores the clicked view.
 */
package elririo.global.payment.ui;

import android.view.View;

final class ActivityClickListener implements View.OnClickListener {

    public final void onClick(View view) {
        BaseActivity.showDialog(BaseActivity.currentActivity);
    }


    final BaseActivity activity;

    ActivityClickListener(BaseActivity baseactivity1) {
        activity = baseactivity1;
    }
}
