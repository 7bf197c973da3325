/*
 * Cancel handler that calls showDialog with the static currentInstance rather than the held
 * activity, then finishes the held activity.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

final class RegisterCancelClickListener implements View.OnClickListener {
    private final RegisterPersonAuthViewActivity activity;

    RegisterCancelClickListener(RegisterPersonAuthViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RegisterPersonAuthViewActivity.showDialog(RegisterPersonAuthViewActivity.currentInstance);
        activity.finish();
    }
}
