/*
 * Returns from the failure screen to UserAccountActivity with an extra "Index" of 0. It finishes
 * the failure screen so Back does not reopen it.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import elririo.global.payment.ui.user.UserAccountActivity;

final class FailBackClickListener implements View.OnClickListener {
    final MyBarFailActivity activity;

    FailBackClickListener(MyBarFailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The intent is stored in the activity's own field instead of a local variable, replacing
        // any intent kept there before.
        activity.intent = new Intent();
        activity.intent.setClass(activity, UserAccountActivity.class);
        Bundle data = new Bundle();
        data.putInt("Index", 0);
        activity.intent.putExtras(data);
        activity.startActivity(activity.intent);
        activity.finish();
    }
}
