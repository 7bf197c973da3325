/*
 * Confirm action for the dialog that ChangePasswordHandler shows for message 2 when userName is
 * "3". It opens targetIntent, then finishes this screen so it leaves the back stack.
 */
package elririo.global.payment.ui;

import android.view.View;

final class PasswordSuccessClickListener implements View.OnClickListener
{
    final ChangePasswordHandler	handler;

    PasswordSuccessClickListener(final ChangePasswordHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public final void onClick(final View v)
    {
        ChangePasswordActivity.showDialog(this.handler.activity.currentActivity2);
        this.handler.activity.startActivity(this.handler.activity.targetIntent);
        this.handler.activity.finish();
    }
}
