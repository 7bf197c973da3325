/*
 * Click handler that calls MyBarAddActivity.showDialog on its activity and then finishes that
 * activity, closing the card-adding screen.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

final class BarAddCancelClickListener implements View.OnClickListener {
    final MyBarAddActivity activity;

    BarAddCancelClickListener(MyBarAddActivity activity2) {
        activity = activity2;
    }

    @Override
    public final void onClick(View v) {
        MyBarAddActivity.showDialog(activity);
        activity.finish();
    }

}
