package elririo.global.payment.ui;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;

/**
 * Called on confirming a successful reset: dismisses the dialog and opens the login screen.
 */
final class GoLoginListener implements View.OnClickListener {
    final FindPasswordHandler parent;

    GoLoginListener(FindPasswordHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        FindPasswordActivity.showDialog(parent.activity.activityRef);
        Intent intent = new Intent(parent.activity.activityRef, LoginActivity.class);
        parent.activity.startActivity(intent);
        // finish() comes after startActivity so the transition below applies to this exit.
        parent.activity.finish();
        parent.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
