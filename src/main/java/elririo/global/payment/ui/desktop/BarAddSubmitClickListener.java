/*
 * Click handler that only calls MyBarAddActivity.showDialog on its activity; unlike the cancel
 * listener, it leaves the screen open.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

final class BarAddSubmitClickListener implements View.OnClickListener {
    final MyBarAddActivity activity;

    BarAddSubmitClickListener(MyBarAddActivity myBarAddActivity) {
        activity = myBarAddActivity;
    }

    @Override
    public final void onClick(View v) {
        MyBarAddActivity.showDialog(activity);
    }

}
