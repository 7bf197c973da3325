/*
 * Cancel button of the password-change confirmation dialog. It passes the activity to its static
 * showDialog helper and re-enables submit so the form can be sent again.
 */
package elririo.global.payment.ui.desktop;

import android.view.View;

final class PasswordCancelListener
    implements android.view.View.OnClickListener
{
    final PasswordSubmitListener handler;

    @Override
    public final void onClick(View view)
    {
        EditPasswordActivity.showDialog(handler.activity);
        handler.activity.submitButton.setEnabled(true);
    }

    PasswordCancelListener(PasswordSubmitListener passwordsubmitlistener)
    {
        handler = passwordsubmitlistener;
    }
}
