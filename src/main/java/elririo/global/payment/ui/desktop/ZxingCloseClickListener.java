package elririo.global.payment.ui.desktop;

import android.view.View;

/**
 * Closes the scan screen and takes no other action.
 */
final class ZxingCloseClickListener implements View.OnClickListener {
    final MyBarZxingActivity activity;

    ZxingCloseClickListener(MyBarZxingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
