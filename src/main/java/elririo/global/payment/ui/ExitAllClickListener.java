/*
 * Exits the app's activity stack. It shows the dialog, finishes every activity recorded in
 * MainToolActivity.activityStack, then finishes this activity with a right-slide transition.
 */
package elririo.global.payment.ui;

import android.app.Activity;
import android.view.View;

import elririo.global.payment.R;

import java.util.List;

/**
 * 结束所有Activity
 */
final class ExitAllClickListener implements View.OnClickListener {
    final MainToolActivity activity;
    ExitAllClickListener(MainToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainToolActivity.showDialog(activity);
        // Null entries are skipped, and the owning activity is finished separately afterwards.
        for (Activity activity1 : (List<Activity>) MainToolActivity.activityStack) {
            if (activity1 != null) {
                activity1.finish();
            }
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
