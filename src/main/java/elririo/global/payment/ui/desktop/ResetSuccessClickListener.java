/*
 * Confirm-button handler after a successful reset. It calls showDialog, opens UserAccountActivity,
 * finishes the reset screen and sets the transition animation.
 */
package elririo.global.payment.ui.desktop;

import android.content.Intent;
import android.view.View;

import elririo.global.payment.R;
import elririo.global.payment.ui.user.UserAccountActivity;

final class ResetSuccessClickListener implements View.OnClickListener {
    private final ResetPasswordHandler owner;

    ResetSuccessClickListener(ResetPasswordHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ResettingPasswordActivity.showDialog(owner.activity.self);
        Intent intent = new Intent(owner.activity.self, UserAccountActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
        // Called right after finish, so the exit uses push_right_in and push_right_out instead of
        // the default animation.
        owner.activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
