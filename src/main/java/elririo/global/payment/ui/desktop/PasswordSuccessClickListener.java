/*
 * OK button of the password-changed dialog. It calls showDialog on the handler's activity, then
 * finishes the activity with the right-slide exit animation.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

import elririo.global.payment.R;

final class PasswordSuccessClickListener implements View.OnClickListener {

    final ModifyPasswordHandler handler;

    PasswordSuccessClickListener(ModifyPasswordHandler modifyPasswordHandler) {
        handler = modifyPasswordHandler;
    }

    @Override
    public final void onClick(View v) {
        ModifyPasswordActivity.showDialog(handler.activity);
        handler.activity.finish();
        handler.activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }

}
