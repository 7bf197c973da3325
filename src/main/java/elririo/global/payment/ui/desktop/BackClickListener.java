package elririo.global.payment.ui.desktop;

import android.view.View;

/**
 * Closes the scan screen and takes no other action.
 */
final class BackClickListener implements View.OnClickListener {
    final MyBarZxingActivity activity;

    BackClickListener(MyBarZxingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
